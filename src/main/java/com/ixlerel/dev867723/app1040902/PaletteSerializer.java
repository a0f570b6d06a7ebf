/*
 * Wraps the resource's Palette in a PaletteHolder and writes it with Java serialization, the
 * format PaletteDeserializer reads back. The result is true only when both the write and the flush
 * finish.
 */
package com.ixlerel.dev867723.app1040902;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * Writes an image palette.
 */
public class PaletteSerializer
        implements ResourceEncoder {

    private static boolean serializePalette(Resource<Palette> resource, OutputStream os) {
        // Write this resource as serializable.
        PaletteHolder holder = new PaletteHolder(resource.get());
        try {
            ObjectOutputStream oos = new ObjectOutputStream(os);
            oos.writeObject(holder);
            // ObjectOutputStream buffers its output, so flushing is what pushes the bytes into os.
            // The stream is left open for the caller.
            oos.flush();
            return true;
        } catch (IOException e) {
            // An IOException is reported as false rather than thrown.
            return false;
        }
    }

    @Override
    public final boolean encode(Object resource, OutputStream os) {
        return serializePalette((Resource<Palette>) resource, os);
    }

    @Override
    public final String getId() {
        return PaletteSerializer.class.getSimpleName();
    }
}
