// Stand-in for the Album picker library (com.yanzhenjie.album): its configuration, files and actions.
package com.yanzhenjie.album;

import android.os.Parcel;
import android.os.Parcelable;

/** One image on the device: its path, size, date and whether it is checked. */
public class AlbumFile implements Parcelable {
  private String path;
  private long addDate;
  private long size;
  private boolean checked;

  public AlbumFile() {}

  protected AlbumFile(Parcel in) {
    path = in.readString();
    addDate = in.readLong();
    size = in.readLong();
    checked = in.readByte() != 0;
  }

  public String getPath() { return path; }
  public void setPath(String path) { this.path = path; }
  public long getAddDate() { return addDate; }
  public void setAddDate(long addDate) { this.addDate = addDate; }
  public long getSize() { return size; }
  public void setSize(long size) { this.size = size; }
  public boolean isChecked() { return checked; }
  public void setChecked(boolean checked) { this.checked = checked; }

  @Override
  public boolean equals(Object other) {
    return other instanceof AlbumFile && path != null && path.equals(((AlbumFile) other).path);
  }

  @Override
  public int hashCode() {
    return path == null ? 0 : path.hashCode();
  }

  @Override
  public int describeContents() { return 0; }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Only these four fields are parcelled, in the order the Parcel constructor reads them; the
    // Album library's AlbumFile also carries bucket name, MIME type, media type and duration.
    dest.writeString(path);
    dest.writeLong(addDate);
    dest.writeLong(size);
    dest.writeByte((byte) (checked ? 1 : 0));
  }

  public static final Creator<AlbumFile> CREATOR = new Creator<AlbumFile>() {
    @Override public AlbumFile createFromParcel(Parcel in) { return new AlbumFile(in); }
    @Override public AlbumFile[] newArray(int size) { return new AlbumFile[size]; }
  };
}
