/*
 * Rebuilds a y3_2 from a Parcel by reading tagged fields until the end position returned by b_2.o.
 * Each header selects a field by its id, and the matching b_2 reader decodes the value. Ids that
 * never appear keep their defaults (null, 0 or false). If an id repeats, the later value
 * overwrites the earlier one. Unknown ids go to b_2.n, and b_2.h is given the end position before
 * construction. newArray supplies typed y3_2 arrays.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import t9.b_2;
import parcel.y3_2;

public final class SafeParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        // The loop below compares dataPosition against this value, so it bounds how far this
        // object's fields are read.
        int end = b_2.o(source);
        String stringField2 = null;
        y3_2[] nestedField8 = null;
        boolean flagField5 = false;
        boolean flagField9 = false;
        boolean flagField10 = false;
        boolean flagField11 = false;
        boolean flagField12 = false;
        boolean flagField13 = false;
        boolean flagField14 = false;
        boolean flagField15 = false;
        boolean flagField16 = false;
        int intField3 = 0;
        int intField4 = 0;
        int intField6 = 0;
        int intField7 = 0;
        // Each header carries the field id in its low 16 bits.
        while(source.dataPosition() < end) {
            int header = source.readInt();
            // The char cast keeps the low 16 bits unsigned: a header of 0x0004000A selects case
            // 10, while the full header is still passed to the reader.
            switch (((char)header)) {
                case 2: {
                    stringField2 = b_2.d(source, header);
                    break;
                }
                case 3: {
                    intField3 = b_2.k(source, header);
                    break;
                }
                case 4: {
                    intField4 = b_2.k(source, header);
                    break;
                }
                case 5: {
                    flagField5 = b_2.i(source, header);
                    break;
                }
                case 6: {
                    intField6 = b_2.k(source, header);
                    break;
                }
                case 7: {
                    intField7 = b_2.k(source, header);
                    break;
                }
                case 8: {
                    // The nested array is decoded with y3_2's own CREATOR, so each element is
                    // built the same way.
                    nestedField8 = b_2.g(source, header, y3_2.CREATOR);
                    break;
                }
                case 9: {
                    flagField9 = b_2.i(source, header);
                    break;
                }
                case 10: {
                    flagField10 = b_2.i(source, header);
                    break;
                }
                case 11: {
                    flagField11 = b_2.i(source, header);
                    break;
                }
                case 12: {
                    flagField12 = b_2.i(source, header);
                    break;
                }
                case 13: {
                    flagField13 = b_2.i(source, header);
                    break;
                }
                case 14: {
                    flagField14 = b_2.i(source, header);
                    break;
                }
                case 15: {
                    flagField15 = b_2.i(source, header);
                    break;
                }
                case 16: {
                    flagField16 = b_2.i(source, header);
                    break;
                }
                default: {
                    b_2.n(source, header);
                    break;
                }
            }
        }

        b_2.h(source, end);
        // The constructor arguments follow field ids 2 through 16 in order. Adding an id means
        // adding a case above and a matching parameter at the same position.
        return new y3_2(stringField2, intField3, intField4, flagField5, intField6, intField7, nestedField8, flagField9, flagField10, flagField11, flagField12, flagField13, flagField14, flagField15, flagField16);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an empty y3_2 array of the requested length, matching the type that
        // createFromParcel builds.
        return new y3_2[size];
    }
}
