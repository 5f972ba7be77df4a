/*
 * A ProductType subclass with no fields of its own; the product family is recognised with
 * instanceof, and Rb960hbType extends it.
 */
package app.model;

/**
 * Product family with adjustable ANC levels.
 */
public class DeviceTypeB extends ProductType {

    DeviceTypeB(String name, int ordinal, int productId, String productName, int type,
                boolean hasAnc, boolean supportsOta) {
        super(name, ordinal, productId, productName, type, hasAnc, supportsOta);
    }
}
