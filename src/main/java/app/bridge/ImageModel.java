// The base image model: runs the interpreter on a picture and hands each label's confidence to onSuccess.
package app.bridge;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.konylabs.api.io.RawBytes;
import com.konylabs.vm.Function;
import com.konylabs.vm.LuaTable;
import org.tensorflow.lite.Interpreter;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.List;

/**
 * Subclasses choose the element width and how one ARGB pixel is written. classify calls them in
 * this order: writePixel for each pixel, then runInference, then getConfidence for each label
 * index.
 */
public abstract class ImageModel {

    protected ByteBuffer inputBuffer;
    protected Interpreter interpreter;

    private final Hashtable config;
    private final long id;
    private final int imageSize;
    private final List<String> labels;

    public ImageModel(Hashtable config, long id) {
        this.config = config;
        this.id = id;
        // Any Number is accepted and truncated, so a script value of 8.0 gives 8.
        imageSize = ((Number) config.get("imageSize")).intValue();
        try {
            // Line i of the labels file names confidence index i; an unreadable file makes the
            // constructor throw UncheckedIOException.
            labels = Files.readAllLines(new File((String) config.get("labelsPath")).toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // This call runs from the constructor, so an override of getBytesPerElement runs before
        // any subclass field initializers.
        initialize();
    }

    public abstract int getBytesPerElement();

    public abstract void writePixel(int pixel);

    public abstract float getConfidence(int labelIndex);

    public abstract void runInference();

    public int getLabelCount() {
        return labels.size();
    }

    public void initialize() {
        interpreter = new Interpreter(new File((String) config.get("modelPath")));
        // The buffer holds three elements per pixel: for imageSize 224 that is 224*224*3 = 150,528
        // elements, or 602,112 bytes at 4 bytes each.
        inputBuffer = ByteBuffer.allocateDirect(imageSize * imageSize * 3 * getBytesPerElement());
        inputBuffer.order(ByteOrder.nativeOrder());
    }

    public void classify(RawBytes picture) {
        byte[] bytes = picture.getBytes();
        Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length), imageSize, imageSize, true);
        int[] pixels = new int[imageSize * imageSize];
        bitmap.getPixels(pixels, 0, imageSize, 0, 0, imageSize, imageSize);
        // Resetting the position to 0 makes every call fill the buffer from its start, not from
        // where the last call stopped.
        inputBuffer.rewind();
        for (int pixel : pixels) {
            writePixel(pixel);
        }
        runInference();
        LuaTable result = new LuaTable();
        for (int i = 0; i < labels.size(); i++) {
            // A label that appears twice keeps only the confidence of its last index.
            result.map.put(labels.get(i), (double) getConfidence(i));
        }
        ((Function) config.get("onSuccess")).execute(new Object[]{result});
    }
}
