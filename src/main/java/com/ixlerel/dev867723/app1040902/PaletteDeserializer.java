/*
 * Reads back a Palette that PaletteSerializer wrote. The stream must hold a Java-serialized
 * PaletteHolder, and its palette field becomes the returned resource.
 */
package com.ixlerel.dev867723.app1040902;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * Reads an image palette.
 */
public class PaletteDeserializer
        implements ResourceDecoder {

    @SuppressWarnings("resource")
    private static Resource<Palette> deserializePalette(InputStream is)
            throws IOException {
        try {
            ObjectInputStream ois = new ObjectInputStream(is);
            // The first serialized object must be a PaletteHolder; any other object throws a
            // ClassCastException, which the catch below handles.
            PaletteHolder holder = (PaletteHolder) ois.readObject();
            return new SimpleResource<>(holder.palette);
        } catch (Exception exception) {
            // A missing class, a bad cast or a stream error all reach the caller as one
            // IOException with the cause attached.
            throw new IOException("Cannot read palette", exception);
        }
    }

    @Override
    public final Resource decode(Object source, int width, int height)
            throws IOException {
        return deserializePalette((InputStream) source);
    }

    @Override
    public final String getId() {
        return PaletteDeserializer.class.getSimpleName();
    }
}
