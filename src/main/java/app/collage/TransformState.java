package app.collage;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * This class keeps the editing properties for an image.
 */
public final class TransformState implements Serializable, Parcelable {
    /**
     * Helper member that creates the id for a new TransformState instance.
     * The id numbers will keep increasing every time a new instance is created.
     */
    public static AtomicInteger idCounter = new AtomicInteger();

    /**
     * Parcelable boilerplate; there are no special contents to describe.
     * @return Always 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This method writes its contents into the argument Parcel.
     * The order is important, because the Parcel constructor reads in this order.
     * @param dest The Parcel to write in.
     * @param flags Parcelable write flags; not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor exactly. Adding, removing or moving a
        // field on one side shifts every later read, and because ints and floats are interleaved,
        // a mismatch yields wrong values rather than an error.
        dest.writeInt(cropLeft);
        dest.writeInt(cropTop);
        dest.writeInt(cropRight);
        dest.writeInt(cropBottom);
        dest.writeInt(brightness);
        dest.writeInt(contrast);
        dest.writeInt(saturation);
        dest.writeInt(hue);
        dest.writeInt(sharpness);
        // The flags parameter shadows the field, so this.flags is needed to write the stored
        // flags.
        dest.writeInt(this.flags);
        dest.writeFloat(scale);
        dest.writeInt(rotation);
        dest.writeFloat(offsetX);
        dest.writeFloat(offsetY);
        dest.writeInt(id);
    }

    /**
     * Sets the editing properties to their default values. Flags and id are not touched.
     */
    public void reset() {
        cropLeft = cropTop = cropRight = 0;
        // All four crop sides reset to 0. Scale resets to 0,
        // not 1.
        cropBottom = 0;
        brightness = contrast = saturation = hue = sharpness = 0;
        scale = 0;
        rotation = 0;
        offsetX = offsetY = 0;
    }

    /**
     * Copies the values of all properties from the given TransformState instance object.
     * @param other The instance from which we are copying the values from.
     */
    public void copyFrom(final TransformState other) {
        cropLeft = other.cropLeft;
        cropRight = other.cropRight;
        cropTop = other.cropTop;
        cropBottom = other.cropBottom;

        brightness = other.brightness;
        contrast = other.contrast;
        saturation = other.saturation;
        hue = other.hue;
        sharpness = other.sharpness;

        scale = other.scale;
        rotation = other.rotation;
        offsetX = other.offsetX;
        offsetY = other.offsetY;

        flags = other.flags;
        // The id is copied too, so a copy and its source share one id. Ids differ only among
        // instances made by the default constructor.
        id = other.id;
    }

    /**
     * Copy constructor, which simply copies from the given TransformState instance.
     * @param other The instance to copy from. Must not be null.
     */
    public TransformState(final TransformState other) {
        this.copyFrom(other);
    }

    /**
     * Default constructor, which sets-up new instances with the default values for the properties.
     */
    public TransformState() {
        this.reset();
        // getAndIncrement gives the first instance 0, then 1, 2 and so on. The counter is static
        // and is not written to the Parcel, so it starts at 0 again in each process. It wraps to
        // negative after Integer.MAX_VALUE.
        this.id = TransformState.idCounter.getAndIncrement();
        flags = 0;
    }

    /**
     * Constructor used by the CREATOR.
     * @param source The Parcel from which we need to populate the new instance.
     */
    public TransformState(Parcel source) {
        // This reads in the order writeToParcel writes. The id comes from the Parcel, not from the
        // counter, so the counter does not advance here.
        cropLeft = source.readInt();
        cropTop = source.readInt();
        cropRight = source.readInt();
        cropBottom = source.readInt();
        brightness = source.readInt();
        contrast = source.readInt();
        saturation = source.readInt();
        hue = source.readInt();
        sharpness = source.readInt();
        flags = source.readInt();
        scale = source.readFloat();
        rotation = source.readInt();
        offsetX = source.readFloat();
        offsetY = source.readFloat();
        id = source.readInt();
    }

    /**
     * Creator instance according to the Parcelable infrastructure.
     */
    public static final Parcelable.Creator<TransformState> CREATOR
            = new Parcelable.Creator<TransformState>() {
        /**
         * Creates a new instance from a given Parcel.
         * @param source The Parcel instance to read the data from.
         * @return New instance of TransformState.
         */
        @Override
        public TransformState createFromParcel(Parcel source) {
            return new TransformState(source);
        }

        /**
         * Creates a new array of TransformState objects.
         * @param size The size of new array.
         * @return The newly created array.
         */
        @Override
        public TransformState[] newArray(int size) {
            return new TransformState[size];
        }
    };

    /**
     * The crop from the left side.
     */
    public int cropLeft;

    /**
     * The crop from the top side.
     */
    public int cropTop;

    /**
     * The crop from the right side.
     */
    public int cropRight;

    /**
     * The crop from the bottom side.
     */
    public int cropBottom;

    /**
     * The brightness for this image.
     */
    public int brightness;

    /**
     * The contrast for this image.
     */
    public int contrast;

    /**
     * The saturation for this image.
     */
    public int saturation;

    /**
     * The hue shift for this image.
     */
    public int hue;

    /**
     * The sharpness for this image.
     */
    public int sharpness;

    /**
     * Defines a number that represents a scale difference.
     */
    public float scale = 0;

    /**
     * Defines a number that represents the rotation of the image.
     */
    public int rotation = 0;

    /**
     * The horizontal offset.
     */
    public float offsetX = 0;
    /**
     * The vertical offset.
     */
    public float offsetY = 0;

    /**
     * The flags showing transformations' states.
     */
    public int flags = 0;

    /**
     * The identification number of this transform state.
     */
    public int id;
}
