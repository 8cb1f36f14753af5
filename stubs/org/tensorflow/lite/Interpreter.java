// Stand-in for the TensorFlow Lite interpreter: runs no model; class k scores the mean of input colour channel k % 3.
package org.tensorflow.lite;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.nio.file.Files;

public class Interpreter {

    /**
     * This stub only reads the file, which must exist; TensorFlow Lite also loads and checks it as
     * a model.
     */
    public Interpreter(File model) {
        try {
            Files.readAllBytes(model.toPath());
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void run(Object input, Object output) {
        ByteBuffer buffer = (ByteBuffer) input;
        Object scores = ((Object[]) output)[0];
        boolean floats = scores instanceof float[];
        int count = buffer.capacity() / (floats ? Float.BYTES : Byte.BYTES);
        double[] means = new double[3];
        buffer.rewind();
        for (int i = 0; i < count; i++) {
            means[i % 3] += (floats ? buffer.getFloat() : buffer.get() & 0xFF) * 3.0 / count;
        }
        for (int k = 0; k < Array.getLength(scores); k++) {
            Array.set(scores, k, floats ? (Object) (float) means[k % 3] : (Object) (byte) means[k % 3]);
        }
    }
}
