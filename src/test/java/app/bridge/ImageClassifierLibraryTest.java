// Drives the library as the host does: creating classifiers, classifying a picture, the error paths.
package app.bridge;

import static org.junit.Assert.*;

import com.konylabs.api.io.RawBytes;
import com.konylabs.vm.Function;
import com.konylabs.vm.LuaError;
import com.konylabs.vm.LuaTable;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageClassifierLibraryTest {

    private final ImageClassifierLibrary library = new ImageClassifierLibrary();
    /**
     * The onSuccess callback sets this, and ImageModel.classify calls it before returning, so it
     * holds the latest result when asserted.
     */
    private Map<String, Double> scores;

    private Object create(Object modelType) {
        LuaTable config = new LuaTable();
        if (modelType != null) {
            config.map.put("modelType", modelType);
        }
        config.map.put("modelPath", "src/test/resources/model.tflite");
        config.map.put("labelsPath", "src/test/resources/labels.txt");
        // The size is given as a Double, as a script number would be; ImageModel turns it into 8.
        config.map.put("imageSize", 8.0);
        config.map.put("onSuccess", (Function) args -> {
            scores = ((LuaTable) args[0]).map;
            return null;
        });
        return library.createInstance(new Object[]{config}, 1);
    }

    @Test
    public void classifiesAGreenPictureAsGreen() throws Exception {
        RawBytes picture = new RawBytes(Files.readAllBytes(Paths.get("src/test/resources/green.png")));
        // Both model types, 0 and 1, must pick the same label. With the stub interpreter each
        // score is a mean of one colour channel of the scaled picture.
        for (double modelType : new double[]{0, 1}) {
            library.execute(library.getMethods()[0], new Object[]{create(modelType), picture});
            assertEquals("green", Collections.max(scores.entrySet(), Map.Entry.comparingByValue()).getKey());
        }
    }

    @Test
    public void createsTheModelThatModelTypeNames() {
        // A missing modelType gives the same model as 0.
        assertTrue(create(null) instanceof ByteImageModel);
        assertTrue(create(0.0) instanceof ByteImageModel);
        assertTrue(create(1.0) instanceof FloatImageModel);
        // No argument, a null config and a config without the required entries each raise
        // LuaError.
        for (Object[] args : new Object[][]{{}, {null}, {new LuaTable()}}) {
            assertThrows(LuaError.class, () -> library.createInstance(args, 1));
        }
        // modelType must be a number: the string "0" is rejected, and 7 names no model.
        assertThrows(LuaError.class, () -> create("0"));
        assertThrows(LuaError.class, () -> create(7.0));
    }

    @Test
    public void executeNeedsAModelAndRawBytes() {
        // With no parameters, execute returns null instead of raising an error.
        assertNull(library.execute(library.getMethods()[0], new Object[0]));
        // A string where RawBytes is expected raises LuaError.
        Object[] params = {create(0.0), "picture"};
        assertThrows(LuaError.class, () -> library.execute(library.getMethods()[0], params));
    }
}
