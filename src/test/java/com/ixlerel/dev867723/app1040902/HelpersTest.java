/*
 * Checks under Robolectric how PaletteBitmapDecoder routes a stream by its first byte. A zero
 * sends the rest of the stream to the palette decoder, and any other byte is left in the stream
 * for the bitmap decoder, whose image becomes a palette. It also covers position-keyed swatch
 * arrays and their pool, the holder that binds itself into a data binding, and the tinting of a
 * menu icon. The helpers build PNG bytes, filled bitmaps, one-swatch palettes and streams that
 * refuse mark. assertColor allows for the palette's colour quantization.
 */
package com.ixlerel.dev867723.app1040902;

import static org.junit.Assert.*;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.graphics.Palette;
import android.view.View;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.request.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Proxy;
import java.util.Arrays;

/** Tests of the palette codecs, swatch arrays, binding view holder and menu icon tinter. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels when drawing the tinted icon
public class HelpersTest {

    private static final int DARK_BLUE = 0xFF000050;   // lightness 0.16: SECOND band
    private static final int LIGHT_BLUE = 0xFFA0A0FF;  // lightness 0.81: SEVENTH band

    @Test
    public void imageStreamDecodesToPaletteWithTheEightLightnessTargets() throws IOException {
        // A 10x10 image whose first 50 pixels are dark and last 50 light, so each colour covers
        // half the image and lands in its own lightness band.
        int[] pixels = new int[100];
        Arrays.fill(pixels, 0, 50, DARK_BLUE);
        Arrays.fill(pixels, 50, 100, LIGHT_BLUE);
        Palette palette = decode(png(Bitmap.createBitmap(pixels, 10, 10, Bitmap.Config.ARGB_8888)));

        // Eight targets in all shows that the palette holds only the PaletteColorType bands.
        assertEquals(8, palette.getTargets().size());
        assertColor(DARK_BLUE, palette.getSwatchForTarget(PaletteColorType.SECOND).getRgb());
        assertColor(LIGHT_BLUE, palette.getSwatchForTarget(PaletteColorType.SEVENTH).getRgb());
    }

    @Test
    public void imageThatTheDefaultFilterDropsStillGivesASwatch() throws IOException {
        // An image of pure black is what the test name says the default filter drops; one swatch
        // coming back shows the decoder does not apply that filter, and black falls in the FIRST
        // band.
        Palette palette = decode(png(filled(10, Color.BLACK)));

        assertEquals(1, palette.getSwatches().size());
        assertColor(Color.BLACK, palette.getSwatchForTarget(PaletteColorType.FIRST).getRgb());
    }

    @Test
    public void encodedPaletteDecodesToTheSameSwatches() throws IOException {
        // The swatches are built directly, with unequal populations, so that both values must
        // survive the round trip.
        Palette palette = Palette.from(Arrays.asList(
                new Palette.Swatch(0xFF336699, 40), new Palette.Swatch(0xFFEEDDCC, 2)));
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        // Encoding must report success, and the output starts with the zero byte that sends
        // decoding down the palette route.
        assertTrue(new PaletteEncoder(new PaletteSerializer()).encode(new SimpleResource<>(palette), out));
        byte[] bytes = out.toByteArray();
        assertEquals(0, bytes[0]);

        // Swatch.toString shows colour and population
        assertEquals(palette.getSwatches().toString(), decode(bytes).getSwatches().toString());
    }

    @Test
    public void firstByteRoutesTheStreamEvenWhenItCannotMark() throws IOException {
        Palette stored = palette(Color.BLUE);
        Recorder<Palette> palettes = new Recorder<>(stored);
        Recorder<Bitmap> bitmaps = new Recorder<>(filled(1, Color.BLUE));
        PaletteBitmapDecoder decoder = new PaletteBitmapDecoder(palettes, bitmaps);

        // The stream cannot mark, so routing must not rely on mark and reset; the palette
        // decoder's fixed result comes back unchanged.
        assertSame(stored, decoder.decode(unmarkable(new byte[] {0, 42}), 0, 0).get());
        assertEquals(42, palettes.firstByte); // the zero is consumed
        assertEquals(-2, bitmaps.firstByte); // not called

        // A non-zero first byte sends the stream to the bitmap decoder with that byte still
        // unread.
        decoder.decode(unmarkable(new byte[] {7, 42}), 0, 0);
        assertEquals(7, bitmaps.firstByte); // the peeked byte is put back
    }

    @Test
    public void streamWithoutPaletteFailsWithIOException() throws IOException {
        // A zero routing byte followed by a serialized String, so the palette route is taken but
        // the object it reads is not a palette.
        ByteArrayOutputStream notAPalette = new ByteArrayOutputStream();
        notAPalette.write(0);
        ObjectOutputStream objects = new ObjectOutputStream(notAPalette);
        objects.writeObject("not a palette");
        objects.flush();

        // The bytes after the zero are not an object stream in the first case and are the wrong
        // type in the second; each must end in IOException.
        for (byte[] stream : new byte[][] {{0, 1, 2, 3}, notAPalette.toByteArray()}) {
            try {
                decode(stream);
                fail("IOException expected");
            } catch (IOException expected) {
            }
        }
    }

    @Test
    public void swatchArrayKeepsPalettesByPositionWithEqualsHashCodeAndToString() {
        Palette first = palette(Color.RED);
        Palette second = palette(Color.GREEN);
        // Capacity 3 allows positions 0 to 2, and position 1 stays empty.
        SwatchSparseArray array = new SwatchSparseArray(3);
        array.setSwatch(0, first);
        array.setSwatch(2, second);

        assertSame(first, array.getSwatch(0));
        assertNull(array.getSwatch(1));
        assertSame(second, array.getSwatch(2));

        SwatchSparseArray same = new SwatchSparseArray(3);
        same.setSwatch(0, first);
        same.setSwatch(2, second);
        // Equality and hashing follow the palette at each position, so filling the empty slot
        // makes the arrays unequal.
        assertEquals(array, same);
        assertEquals(array.hashCode(), same.hashCode());
        same.setSwatch(1, first);
        assertNotEquals(array, same);

        // Positions are listed in order, with an empty one shown as null.
        assertEquals(SwatchSparseArray.class.getName() + "{0:" + first + ", 1:null, 2:" + second + "}",
                array.toString());
    }

    @Test
    public void outOfRangePositionsAreIgnored() {
        Palette palette = palette(Color.RED);
        SwatchSparseArray array = new SwatchSparseArray(); // capacity 10

        // A position below 0, or at or past the capacity, is dropped without an exception.
        array.setSwatch(-1, palette);
        array.setSwatch(10, palette);
        assertEquals(new SwatchSparseArray(), array); // nothing stored, not even allocated

        // The last valid position is capacity minus one, here 9.
        array.setSwatch(9, palette);
        assertSame(palette, array.getSwatch(9));
    }

    @Test
    public void poolGivesBackReleasedArrayEmptyForReuse() {
        Palette palette = palette(Color.RED);
        SwatchArrayPool pool = new SwatchArrayPool();

        // The pool is new, so this acquire makes a new array.
        SwatchSparseArray used = (SwatchSparseArray) pool.acquire();
        used.setSwatch(0, palette);
        used.setSwatch(2, palette);
        // Release resets the array before keeping it, so the next acquire hands back the same
        // object with no swatches.
        pool.release(used);

        SwatchSparseArray reused = (SwatchSparseArray) pool.acquire();
        assertSame(used, reused);
        assertEquals(SwatchSparseArray.class.getName() + "{}", reused.toString());
        reused.setSwatch(1, palette);
        SwatchSparseArray expected = new SwatchSparseArray();
        expected.setSwatch(1, palette);
        // Only the position set after reuse counts, just as in a new array.
        assertEquals(expected, reused);

        assertNotSame(used, pool.acquire()); // nothing free any more: a new array
    }

    @Test
    public void bindingViewHolderUsesBindingRootAndKeepsRequest() {
        View root = new View(RuntimeEnvironment.getApplication());
        RecordingBinding binding = new RecordingBinding(root);
        // A Request whose every method returns null; only its identity is checked.
        Request request = (Request) Proxy.newProxyInstance(Request.class.getClassLoader(),
                new Class<?>[] {Request.class}, (proxy, method, args) -> null);

        // The holder takes the binding's root as its item view and sets itself into the binding as
        // a variable.
        BindingViewHolder holder = new BindingViewHolder(binding);
        holder.setRequest(request);

        assertSame(root, holder.itemView);
        assertEquals(49, binding.variableId);
        assertSame(holder, binding.variable);
        assertSame(request, holder.getRequest());
    }

    @Test
    public void tintIconTintsOnlyTheItemsCopyOfTheDrawable() {
        Context context = RuntimeEnvironment.getApplication();
        RoboMenuItem item = new RoboMenuItem(context);
        // The icon comes from a shared resource, so tinting must first give the item a drawable of
        // its own or the tint would show on later loads too.
        item.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_share_black_24dp));

        MenuIconTinter.tintIcon(item, Color.RED);
        Drawable sameResource = ContextCompat.getDrawable(context, R.drawable.ic_share_black_24dp);

        assertColor(Color.RED, opaquePixel(item.getIcon()));
        assertColor(Color.BLACK, opaquePixel(sameResource));
    }

    @Test
    public void tintIconLeavesNullItemAndItemWithoutIconAlone() {
        // Neither a null item nor an item without an icon may throw.
        MenuIconTinter.tintIcon(null, Color.RED);

        RoboMenuItem item = new RoboMenuItem(RuntimeEnvironment.getApplication());
        MenuIconTinter.tintIcon(item, Color.RED);
        assertNull(item.getIcon());
    }

    /**
     * Runs the bytes through the real palette deserializer and a PNG decoder; the size arguments
     * are not used by the PNG decoder.
     */
    private static Palette decode(byte[] stream) throws IOException {
        PaletteBitmapDecoder decoder = new PaletteBitmapDecoder(new PaletteDeserializer(), new PngDecoder());
        return (Palette) decoder.decode(new ByteArrayInputStream(stream), 0, 0).get();
    }

    private static byte[] png(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality value, so the pixel colours are kept exactly.
        assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        return out.toByteArray();
    }

    private static Bitmap filled(int size, int color) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static Palette palette(int color) {
        return Palette.from(Arrays.asList(new Palette.Swatch(color, 1)));
    }

    private static InputStream unmarkable(byte[] data) {
        // markSupported is forced to false, so the decoder must route without mark and reset.
        return new FilterInputStream(new ByteArrayInputStream(data)) {
            @Override public boolean markSupported() { return false; }
        };
    }

    /** The first fully opaque pixel of the drawable drawn at its own size. */
    private static int opaquePixel(Drawable drawable) {
        // Drawn at its own size; the first fully opaque pixel gives the plain tint colour, not a
        // partly transparent edge pixel.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (Color.alpha(bitmap.getPixel(x, y)) == 255) {
                    return bitmap.getPixel(x, y);
                }
            }
        }
        throw new AssertionError("nothing drawn");
    }

    /** Palette colours are quantized to 5 bits a channel. */
    private static void assertColor(int expected, int actual) {
        // Takes the largest difference over the three channels; 8 is one step of a 5-bit channel,
        // 256 / 32.
        int diff = Math.max(Math.abs(Color.red(expected) - Color.red(actual)), Math.max(
                Math.abs(Color.green(expected) - Color.green(actual)),
                Math.abs(Color.blue(expected) - Color.blue(actual))));
        assertTrue(Integer.toHexString(expected) + " vs " + Integer.toHexString(actual), diff <= 8);
    }

    private static final class PngDecoder implements ResourceDecoder<InputStream, Bitmap> {
        @Override
        public Resource<Bitmap> decode(InputStream source, int width, int height) {
            // Decodes whatever bytes are left in the stream; width and height are ignored.
            return new SimpleResource<>(BitmapFactory.decodeStream(source));
        }

        @Override public String getId() { return "png"; }
    }

    /** Notes the first byte it is given and returns a fixed result. */
    private static final class Recorder<Z> implements ResourceDecoder<InputStream, Z> {
        final Z result;
        /**
         * -2 lies outside read's range of -1 to 255, so it still being there shows that decode
         * never ran.
         */
        int firstByte = -2;

        Recorder(Z result) {
            this.result = result;
        }

        @Override
        public Resource<Z> decode(InputStream source, int width, int height) throws IOException {
            // Reads only one byte, which shows where the stream stood when this decoder was
            // called.
            firstByte = source.read();
            return new SimpleResource<>(result);
        }

        @Override public String getId() { return "recorder"; }
    }

    private static final class RecordingBinding extends ViewDataBinding {
        int variableId;
        Object variable;

        RecordingBinding(View root) {
            // Passes a null binding component and zero observed local fields to the superclass.
            super(null, root, 0);
        }

        @Override protected boolean onFieldChange(int id, Object object, int fieldId) { return false; }

        @Override
        public boolean setVariable(int variableId, Object value) {
            // Keeps the last variable that was set, which is how the holder setting itself into
            // the binding is seen.
            this.variableId = variableId;
            variable = value;
            return true;
        }

        @Override protected void executeBindings() { }
        @Override public void invalidateAll() { }
        @Override public boolean hasPendingBindings() { return false; }
    }
}
