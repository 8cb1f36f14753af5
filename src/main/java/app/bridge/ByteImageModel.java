/*
 * Feeds the inherited input buffer one unsigned byte per RGB channel, runs the inherited
 * interpreter into a byte output array, and rescales each label's byte score to a float between 0
 * and 1.
 */
package app.bridge;

import java.util.Hashtable;

public class ByteImageModel extends ImageModel {

    private byte[][]  byteConfidences = null;

    public ByteImageModel(Hashtable config, long id) {
        super(config, id);
        // The output has one row with one byte slot per label, which is the shape that
        // runInference hands to the interpreter.
        byteConfidences = new byte[1][getLabelCount()];
    }

    @Override
    public int getBytesPerElement() {
        return Byte.BYTES;
    }

    @Override
    public void writePixel(int pixel){
        // The top eight bits (alpha) are dropped and channels are written red, green, blue. For
        // example, 0xFF102030 writes 0x10, 0x20, 0x30.
        inputBuffer.put((byte)((pixel >> 16) & 0xFF));
        inputBuffer.put((byte)((pixel >> 8) & 0xFF));
        inputBuffer.put((byte)((pixel ) & 0xFF));
    }

    @Override
    public float getConfidence(int labelIndex){
        // Scales the unsigned byte value to the range [0, 1]
        return (byteConfidences[0][labelIndex]&0xff)/255.0f;
    }

    @Override
    public void runInference(){
        interpreter.run(inputBuffer,byteConfidences);
    }
}
