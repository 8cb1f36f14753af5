// Plays the host: classifies -Dpicture with -Dmodel and -Dlabels and prints each label's confidence.
package example;

import app.bridge.ImageClassifierLibrary;
import com.konylabs.api.io.RawBytes;
import com.konylabs.vm.Function;
import com.konylabs.vm.LuaTable;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClassifyPicture {

    @Test
    public void classify() throws Exception {
        LuaTable config = new LuaTable();
        // Without -DmodelType the model type is 0.
        String modelType = System.getProperty("modelType", "0");
        // Digits and dots become a Double, as a script number would be, so -DmodelType=1 gives
        // 1.0. Any other text stays a String, which the library rejects with LuaError.
        config.map.put("modelType", modelType.matches("[0-9.]+") ? (Object) Double.valueOf(modelType) : modelType);
        config.map.put("modelPath", System.getProperty("model"));
        config.map.put("labelsPath", System.getProperty("labels"));
        // The picture is scaled to 224 by 224 before inference.
        config.map.put("imageSize", 224.0);
        config.map.put("onSuccess", (Function) args -> {
            ((LuaTable) args[0]).map.forEach((label, confidence) -> System.out.println(label + ": " + confidence));
            return null;
        });
        ImageClassifierLibrary library = new ImageClassifierLibrary();
        RawBytes picture = new RawBytes(Files.readAllBytes(Paths.get(System.getProperty("picture"))));
        // This creates the model and classifies in one step; onSuccess prints before execute
        // returns.
        library.execute(library.getMethods()[0], new Object[]{library.createInstance(new Object[]{config}, 1), picture});
    }
}
