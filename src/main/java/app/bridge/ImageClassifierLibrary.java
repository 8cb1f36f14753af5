/*
 * Connects the scripting runtime to image models. createInstance hands the first constructor
 * argument to ImageModelFactory, which builds a ByteImageModel or FloatImageModel. Later, execute
 * receives that model as params[0] and dispatches on the method name to either classify or
 * initialize. Method names, config keys, log text and error text are all produced by StringDecoder
 * from the seed classes' values when the class loads.
 */
package app.bridge;

import com.konylabs.android.KonyApplication;
import com.konylabs.api.io.RawBytes;
import com.konylabs.libintf.JSLibrary;
import com.konylabs.vm.LuaError;

public class ImageClassifierLibrary extends JSLibrary {

    /**
     * Like the two keys below, this constant is computed once at class load.
     */
    private static final String FIRST_CONFIG_KEY = StringDecoder.decodeWithThreeKeys("",
            (char) (FirstKeySeed.seed() ^ 0x15966cbb),
            (char) (SecondKeySeed.seed() ^ 0xed8cee20),
            (char) (ThirdKeySeed.seed() ^ 0x3d043ada));
    private static final String SECOND_CONFIG_KEY = StringDecoder.decodeWithThreeKeys("",
            (char) (FourthKeySeed.seed() ^ 0xcfc29de8),
            (char) (FourthKeySeed.seed() ^ 0xcfc29df9),
            (char) (ThirdKeySeed.seed() ^ 0x3d043add));
    private static final String THIRD_CONFIG_KEY = StringDecoder.decodeWithThreeKeys("",
            (char) (FourthKeySeed.seed() ^ 0xcfc29d74),
            (char) (ThirdKeySeed.seed() ^ 0x3d043af5),
            (char) (FirstKeySeed.seed() ^ 0x15966c65));

    /**
     * getMethods returns this array itself, so these two decoded names are the methods the runtime
     * is told about.
     */
    private String[] methodNames = new String[] {
            StringDecoder.decodeWithTwoKeys("",
                    (char) (FourthKeySeed.seed() ^ 0xcfc29d63),
                    (char) (FirstKeySeed.seed() ^ 0x15966c61)),
            StringDecoder.decodeWithTwoKeys("",
                    (char) (ThirdKeySeed.seed() ^ 0x3d043ab0),
                    (char) (FourthKeySeed.seed() ^ 0xcfc29de0))
    };

    public String[] getMethods() {
        return methodNames;
    }

    @Override
    public String getNameSpace() {
        return null;
    }

    @Override
    public Object[] execute(String methodName, Object[] params) {

        // params[0] is cast directly, so a non-null value that is not an ImageModel throws
        // ClassCastException before any check runs.
        ImageModel model = (params!=null && params.length!=0) ? (ImageModel) params[0] : null;

        // A missing model is not thrown as an error. It is reported through the Kony logger, and
        // the call returns null.
        if(model == null){
            KonyApplication.getKonyLoggerInstance().ѝ045D045D045D045Dѝ045D045D(1,
                    StringDecoder.decodeWithThreeKeys("",
                            (char) (SecondKeySeed.seed() ^ 0xed8ceea4),
                            (char) (FirstKeySeed.seed() ^ 0x15966cc8),
                            (char) (ThirdKeySeed.seed() ^ 0x3d043ade)),
                    StringDecoder.decodeWithTwoKeys("",
                            (char) (SecondKeySeed.seed() ^ 0xed8ceecb),
                            (char) (SecondKeySeed.seed() ^ 0xed8cee09)));
            return null;
        }

        // Names are compared by identity (==), so the incoming name is interned first. A branch
        // matches only when the decoded string is that same interned instance.
        String name = methodName.intern();
        if (name == StringDecoder.decodeWithTwoKeys("",
                (char) (FirstKeySeed.seed() ^ 0x15966c6c),
                (char) (FirstKeySeed.seed() ^ 0x15966c62))) {
            // This branch needs a second argument of type RawBytes. A shorter params array, a null
            // value or any other type raises LuaError code 100.
            if(params.length <= 1 || params[1] == null  ||  !(params[1] instanceof RawBytes))
                throw new LuaError(100,
                        StringDecoder.decodeWithTwoKeys("",
                                (char) (FirstKeySeed.seed() ^ 0x15966cfa),
                                (char) (SecondKeySeed.seed() ^ 0xed8cee09)),
                        StringDecoder.decodeWithTwoKeys("",
                                (char) (ThirdKeySeed.seed() ^ 0x3d043a94),
                                (char) (FourthKeySeed.seed() ^ 0xcfc29deb)));
            // The result of classify is not passed back. Every path through execute that does not
            // throw returns null.
            model.classify((RawBytes) params[1]);
        } else if (name == StringDecoder.decodeWithThreeKeys("",
                (char) (FirstKeySeed.seed() ^ 0x15966c77),
                (char) (FirstKeySeed.seed() ^ 0x15966c76),
                (char) (ThirdKeySeed.seed() ^ 0x3d043adc))) {
            // This branch reads nothing beyond the model in params[0].
            model.initialize();
        }
        // A method name that matches neither branch reaches this return and does nothing.
        return null;
    }

    @Override
    public Object createInstance(Object[] args, long instanceID)
    {
        // A constructor call with no arguments is rejected with LuaError code 100 before the
        // factory runs.
        if (args == null || args.length == 0) {
            throw new LuaError(100,
                    StringDecoder.decodeWithTwoKeys("",
                            (char) (FirstKeySeed.seed() ^ 0x15966ca6),
                            (char) (SecondKeySeed.seed() ^ 0xed8cee08)),
                    StringDecoder.decodeWithTwoKeys("",
                            (char) (ThirdKeySeed.seed() ^ 0x3d043af8),
                            (char) (FirstKeySeed.seed() ^ 0x15966c63)));
        }
        // Only the first argument is used as the config. Any further arguments are ignored, and
        // instanceID becomes the model's id.
        return ImageModelFactory.createModel(args[0],instanceID);
    }
}
