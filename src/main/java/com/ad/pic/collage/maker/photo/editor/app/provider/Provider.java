/*
 * Empty subclass of androidx FileProvider, so all of its content-URI file sharing comes from
 * FileProvider itself.
 */
package com.ad.pic.collage.maker.photo.editor.app.provider;

import androidx.core.content.FileProvider;

public final class Provider extends FileProvider {
}
