/*
 * Asks a list of ImageHeaderParser objects, in list order, for an answer about an image and
 * returns the first answer that is not the no-answer value: -1 from a, and
 * ImageHeaderParser.ImageType.UNKNOWN from b and c. The stream methods mark the stream once and
 * reset it after every parser, so each parser starts reading from the same position. A stream that
 * cannot mark is first wrapped in w_2 with the given pool.
 */
package com.bumptech.glide.load;

import b5.w_2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import v4.b_2;

public final class a_2 {

    public static int a(b_2 arrayPool, InputStream inputStream, List list) throws IOException {
        int orientation = -1;
        if (inputStream == null) {
            // A null stream gives -1 without consulting any parser.
            return -1;
        }
        if (!inputStream.markSupported()) {
            inputStream = new w_2(inputStream, arrayPool);
        }
        // 5242880 is 5 × 1024 × 1024, the read limit past which reset() may no longer return to
        // this mark.
        inputStream.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = (ImageHeaderParser) list.get(i);
            int result;
            try {
                result = imageHeaderParser.c(inputStream, arrayPool);
            } finally {
                inputStream.reset();
            }
            // If every parser returns -1, or the list is empty, the result stays -1.
            if (result != -1) {
                orientation = result;
                break;
            }
        }
        return orientation;
    }

    public static ImageHeaderParser.ImageType b(List<ImageHeaderParser> list, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // The buffer is passed to each parser as is. A null buffer has already returned
            // UNKNOWN, and an empty list also ends at UNKNOWN.
            ImageHeaderParser.ImageType type = list.get(i).a(byteBuffer);
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static ImageHeaderParser.ImageType c(b_2 arrayPool, InputStream inputStream, List list) throws IOException {
        ImageHeaderParser.ImageType imageType;
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new w_2(inputStream, arrayPool);
        }
        inputStream.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = (ImageHeaderParser) list.get(i);
            try {
                imageType = imageHeaderParser.d(inputStream);
            } finally {
                inputStream.reset();
            }
            if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                return imageType;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
