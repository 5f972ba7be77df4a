package app.model;

import com.selviro.remax.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The product catalogue: the one type every screen uses for a product id. Callers tell product
 * families apart with instanceof (DeviceTypeA, DeviceTypeB, Rb960hbType), so this is a class
 * hierarchy with an enum's members (values, name, ordinal) rather than a Java enum.
 * <p>
 * PLACEHOLDER catalogue: the real product list is not part of the project. The entries only cover
 * the branches the code has (two families, the RB_960HB sleep-mode product the code names, a
 * single-battery product without ANC, products with and without firmware update, and an entry
 * at ordinal 5, which OtaActivity compares with another firmware version). Ids, names, models and
 * images are invented placeholders.
 */
public abstract class ProductType {

    public static final DeviceTypeA A1 = new DeviceTypeA("A1", 0, 1, "Placeholder A1", 1, true, true);
    public static final DeviceTypeB B1 = new DeviceTypeB("B1", 1, 2, "Placeholder B1", 2, true, true);
    public static final Rb960hbType RB_960HB = new Rb960hbType("RB_960HB", 2, 3, "Placeholder RB", 2, true, true);
    public static final ProductType S1 = new ProductType("S1", 3, 4, "Placeholder S1", 3, false, false) {
    };
    public static final DeviceTypeA A2 = new DeviceTypeA("A2", 4, 5, "Placeholder A2", 1, true, false);
    public static final DeviceTypeB B2 = new DeviceTypeB("B2", 5, 6, "Placeholder B2", 2, true, true);

    private static final ProductType[] VALUES = {A1, B1, RB_960HB, S1, A2, B2};

    private final String name;
    private final int ordinal;
    private final int productId;
    private final String productName;
    /** 1 and 2: two earbuds, 3: one battery only. */
    private final int type;
    private final boolean hasAnc;
    private final boolean supportsOta;
    private final ArrayList<Integer> imageResIds = new ArrayList<>(Arrays.asList(
            R.drawable.img_product_placeholder_1, R.drawable.img_product_placeholder_2));

    ProductType(String name, int ordinal, int productId, String productName, int type,
                boolean hasAnc, boolean supportsOta) {
        this.name = name;
        this.ordinal = ordinal;
        this.productId = productId;
        this.productName = productName;
        this.type = type;
        this.hasAnc = hasAnc;
        this.supportsOta = supportsOta;
    }

    public static ProductType[] values() {
        return VALUES.clone();
    }

    /**
     * Null when no product has this id.
     */
    public static ProductType fromProductId(int productId) {
        for (ProductType type : VALUES) {
            if (type.productId == productId) {
                return type;
            }
        }
        return null;
    }

    public final String name() {
        return name;
    }

    public final int ordinal() {
        return ordinal;
    }

    public final int getProductId() {
        return productId;
    }

    public final String getProductName() {
        return productName;
    }

    /**
     * Firmware files are bundled as assets/update_MODEL.ufw.
     */
    public final String getModelName() {
        return name.toLowerCase(java.util.Locale.ROOT);
    }

    public final int getType() {
        return type;
    }

    public final boolean hasAnc() {
        return hasAnc;
    }

    public final boolean supportsOta() {
        return supportsOta;
    }

    public final int getIconResId() {
        return R.drawable.ic_headphone;
    }

    public final ArrayList<Integer> getImageResIds() {
        return new ArrayList<>(imageResIds);
    }

    /**
     * The image of banner page index; the first one for an index out of range.
     */
    public final int getImageResId(int index) {
        return index >= 0 && index < imageResIds.size() ? imageResIds.get(index) : imageResIds.get(0);
    }

    @Override
    public String toString() {
        return name;
    }
}
