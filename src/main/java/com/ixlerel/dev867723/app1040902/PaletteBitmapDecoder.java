/*
 * Turns a Glide input stream into a Palette resource and tells two stream formats apart by their
 * first byte. A 0 marks PaletteEncoder output; that byte is consumed and the rest goes to the
 * injected palette decoder. Any other byte means image data: the bitmap decoder makes a bitmap, a
 * Palette with eight PaletteColorType targets is built from it, and the bitmap is recycled.
 */
package com.ixlerel.dev867723.app1040902;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A simple wrapper, which will decode the palette of the given image
 */
public class PaletteBitmapDecoder
        implements ResourceDecoder {
    private final ResourceDecoder<InputStream, Palette> paletteDecoder;
    private final ResourceDecoder<InputStream, Bitmap> bitmapDecoder;

    public PaletteBitmapDecoder(ResourceDecoder<InputStream, Palette> paletteDecoder,
                               ResourceDecoder<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    /**
     * The stream must support mark so that one byte can be peeked and pushed back. A stream
     * without mark support is wrapped in a BufferedInputStream, and from then on the chosen
     * decoder reads the wrapper.
     */
    @SuppressWarnings("resource")
    private Resource<Palette> decodePalette(InputStream source,
                                                              int width,
                                                              int height) throws IOException {
        // First we need to figure out whether we have to decode a palette, or decode a bitmap.
        @SuppressWarnings("resource")
        InputStream paletteMagic = source.markSupported()
                ? source
                : new BufferedInputStream(source);

        // Now read 1 byte.
        if (!paletteMagic.markSupported()) {
            throw new IllegalArgumentException("Cannot peek");
        }

        // Peek byte: 0 marks an encoded palette, anything else a bitmap.
        paletteMagic.mark(1);
        // An empty stream reads -1, which is not 0, so it takes the bitmap path.
        boolean hasBitmap = paletteMagic.read() != 0;
        // Rewinds so that either decoder sees the stream from its first byte.
        paletteMagic.reset();

        if (hasBitmap) {
            // This is a bitmap, decode the bitmap and generate the palette.
            Resource<Bitmap> decodedBitmap = bitmapDecoder.decode(paletteMagic,
                    width,
                    height);
            try {
                Palette palette;

                // The builder's default targets are cleared, leaving exactly the eight
                // PaletteColorType targets.
                palette = new Palette.Builder(decodedBitmap.get())
                        .clearTargets()
                        .addTarget(PaletteColorType.FIRST)
                        .addTarget(PaletteColorType.SECOND)
                        .addTarget(PaletteColorType.THIRD)
                        .addTarget(PaletteColorType.FOURTH)
                        .addTarget(PaletteColorType.FIFTH)
                        .addTarget(PaletteColorType.SIXTH)
                        .addTarget(PaletteColorType.SEVENTH)
                        .addTarget(PaletteColorType.EIGHTH)
                        .generate();

                // A palette with no swatches gets one second pass over the same bitmap; if that
                // pass also finds none, the empty palette is still returned.
                if (palette.getSwatches().isEmpty()) {
                    // Nothing found: build again with the builder's filters cleared.
                    Palette.Builder builder = new Palette.Builder(decodedBitmap.get())
                            .clearTargets()
                            .addTarget(PaletteColorType.FIRST)
                            .addTarget(PaletteColorType.SECOND)
                            .addTarget(PaletteColorType.THIRD)
                            .addTarget(PaletteColorType.FOURTH)
                            .addTarget(PaletteColorType.FIFTH)
                            .addTarget(PaletteColorType.SIXTH)
                            .addTarget(PaletteColorType.SEVENTH)
                            .addTarget(PaletteColorType.EIGHTH);
                    builder.clearFilters();
                    palette = builder.generate();
                }

                return new SimpleResource<>(palette);
            } finally {
                // Runs whether or not building the palette throws, so the decoded bitmap is
                // released in both cases.
                decodedBitmap.recycle();
            }
        } else {
            // This is an encoded palette.
            int magic = paletteMagic.read();
            // The peeked byte was 0, so this read consumes that same byte and the palette decoder
            // starts right after it.
            if (magic != 0) {
                throw new IOException("Cannot read palette magic.");
            }
            return paletteDecoder.decode(paletteMagic, width, height);
        }
    }

    @Override
    public final Resource decode(Object source, int width, int height)
            throws IOException {
        // A source that is not an InputStream fails here with ClassCastException.
        return decodePalette((InputStream) source, width, height);
    }

    @Override
    public final String getId() {
        return PaletteBitmapDecoder.class.getSimpleName();
    }
}
