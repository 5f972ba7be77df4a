package app.model;

/**
 * The RB_960HB product: its noise mode is switched with custom commands instead of RCSP voice
 * modes (see VoiceViewModel.setVoiceMode).
 */
public final class Rb960hbType extends DeviceTypeB {

    Rb960hbType(String name, int ordinal, int productId, String productName, int type,
                boolean hasAnc, boolean supportsOta) {
        super(name, ordinal, productId, productName, type, hasAnc, supportsOta);
    }
}
