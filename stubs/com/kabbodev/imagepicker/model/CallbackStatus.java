// Stand-in for the kabbodev image picker library: its models, views and picker activity.
package com.kabbodev.imagepicker.model;

public enum CallbackStatus { IDLE, FETCHING, SUCCESS }
