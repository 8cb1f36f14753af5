/*
 * Feeds the inherited input buffer three normalized floats per pixel, runs the inherited
 * interpreter into a float output array, and returns each label's score unchanged.
 */
package app.bridge;

import java.util.Hashtable;

public class FloatImageModel extends ImageModel{

    /**
     * With a mean and standard deviation of 127.5, channel value 0 maps to -1.0 and 255 maps to
     * 1.0.
     */
    private static final float IMAGE_MEAN = 127.5f;
    private static final float IMAGE_STD = 127.5f;

    private  float[][] floatConfidences= null;

    public FloatImageModel(Hashtable<String,Object> config, long id ) {
        super(config,id);
        // The output has one row with one float per label, which is the shape that runInference
        // passes to the interpreter.
        floatConfidences = new float[1][getLabelCount()];
    }

    @Override
    public int getBytesPerElement() {
        return Float.BYTES;
    }

    // Normalizes each RGB channel to the range [-1, 1]
    @Override
    public void writePixel(int pixel){
        // Alpha is ignored. For example, a red value of 64 becomes (64 - 127.5) / 127.5, about
        // -0.498.
        inputBuffer.putFloat((((pixel >> 16) & 0xFF) - IMAGE_MEAN)/IMAGE_STD);
        inputBuffer.putFloat((((pixel >> 8) & 0xFF) - IMAGE_MEAN)/IMAGE_STD);
        inputBuffer.putFloat((((pixel) & 0xFF) - IMAGE_MEAN)/IMAGE_STD);
    }

    @Override
    public float getConfidence(int labelIndex){
       // Unlike the byte variant, the interpreter's value is returned as is, with no rescaling.
       return floatConfidences[0][labelIndex];
    }

    @Override
    public void runInference(){
        interpreter.run(inputBuffer,floatConfidences);
    }

}
