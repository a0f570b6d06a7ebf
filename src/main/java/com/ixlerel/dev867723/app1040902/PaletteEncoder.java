/*
 * Writes a Palette in the form PaletteBitmapDecoder expects: one 0 byte, followed by whatever the
 * wrapped encoder writes.
 */
package com.ixlerel.dev867723.app1040902;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a Palette to a stream, preceded by a zero magic byte.
 */
public class PaletteEncoder
        implements ResourceEncoder {

    private final ResourceEncoder<Palette> paletteEncoder;

    public PaletteEncoder(ResourceEncoder<Palette> paletteEncoder) {
        this.paletteEncoder = paletteEncoder;
    }

    private boolean encodeResource(Resource<Palette> resource, OutputStream os) {
        try {
            // PaletteBitmapDecoder's one-byte peek reads this 0 as an encoded palette and not as
            // image data.
            os.write(0);
            return paletteEncoder.encode(resource, os);
        } catch (IOException e) {
            // A failed write becomes false instead of an exception; when nothing throws, the
            // delegate's own result is returned unchanged.
            return false;
        }
    }

    @Override
    public final boolean encode(Object resource, OutputStream os) {
        return encodeResource((Resource<Palette>) resource, os);
    }

    @Override
    public final String getId() {
        return PaletteEncoder.class.getSimpleName();
    }
}
