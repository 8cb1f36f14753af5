/*
 * Checks the constructor config and picks a model subclass. The config must be a non-empty
 * LuaTable. Its optional modelType selects 0 for ByteImageModel, which is the default, or 1 for
 * FloatImageModel. Every other input raises LuaError 101. The table's backing Hashtable is passed
 * to the chosen constructor.
 */
package app.bridge;

import com.konylabs.api.util.CommonUtil;
import com.konylabs.vm.LuaError;
import com.konylabs.vm.LuaTable;

import java.util.Hashtable;

public class ImageModelFactory {

    public static ImageModel createModel(Object config,long id) {
        if (config == null) {
            throw new LuaError(101, "Error", "config param of kony.ai.ImageClassifier() can't be null ");
        }

        ImageModel model;
        // When the modelType key is absent, this default of 0 selects the byte model.
        int modelType = 0;
        // An empty table is rejected with the same "expected JSON object" error as a value that is
        // not a table.
        if (config instanceof LuaTable && ((LuaTable)config).map.size() > 0) {
            Hashtable config_map = ((LuaTable)config).map;
            Object modelObj =  config_map.get("modelType");
            if(modelObj != null){
                // A null result from this CommonUtil call is rejected below. A non-null result is
                // cast to Double and truncated by intValue, so 1.7 becomes 1, which selects the
                // float model.
                modelObj = CommonUtil.Ч0427ЧЧ0427ЧЧ0427(modelObj,1);
                if (modelObj != null) {
                    modelType = ((Double)modelObj).intValue();
                } else {
                    throw new LuaError(101, "Error", "Invalid type of value passed to \"modelType\" key ,expected Constant value");
                }
            }
            switch (modelType) {

                case 0:
                    model = new ByteImageModel(config_map,id);
                    break;
                case 1:
                    model = new FloatImageModel(config_map,id);
                    break;
                default:
                    // Any number other than 0 or 1, negatives included, ends up here.
                    throw new LuaError(101, "Error", "Invalid value passed to \"modelType\" key");
            }
        } else {
            throw new LuaError(101, "Error", "Invalid type of argument passed to \"config\" param ,expected JSON object");
        }
        return model;
    }
}
