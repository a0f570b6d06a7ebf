/*
 * Makes a Palette serializable by writing a swatch count after the default fields, then each
 * swatch's colour and population as ints. On read it rebuilds the palette from those swatches with
 * Palette.from. Only the swatches are written, so anything else the palette holds comes from what
 * Palette.from builds again.
 */
package com.ixlerel.dev867723.app1040902;

import android.support.v7.graphics.Palette;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Makes a Palette serializable: its swatches are written, and the palette is built again from
 * them when read.
 */
public final class PaletteHolder implements Serializable {

    private static final long serialVersionUID = 1L;

    public transient Palette palette;

    public PaletteHolder(Palette palette) {
        this.palette = palette;
    }

    /**
     * The palette must be non-null here. The stream layout after the default fields is the count,
     * then colour and population for each swatch; for example, two swatches give 1 + 2 * 2 = 5
     * ints.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        List<Palette.Swatch> swatches = palette.getSwatches();
        out.writeInt(swatches.size());
        for (Palette.Swatch swatch : swatches) {
            out.writeInt(swatch.getRgb());
            out.writeInt(swatch.getPopulation());
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        int count = in.readInt();
        List<Palette.Swatch> swatches = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Java evaluates arguments left to right, so the colour is read before the population,
            // in the order writeObject wrote them.
            swatches.add(new Palette.Swatch(in.readInt(), in.readInt()));
        }
        palette = Palette.from(swatches);
    }
}
