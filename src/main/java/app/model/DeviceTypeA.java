package app.model;

/**
 * Product family whose noise modes include pass-through.
 */
public class DeviceTypeA extends ProductType {

    DeviceTypeA(String name, int ordinal, int productId, String productName, int type,
                boolean hasAnc, boolean supportsOta) {
        super(name, ordinal, productId, productName, type, hasAnc, supportsOta);
    }
}
