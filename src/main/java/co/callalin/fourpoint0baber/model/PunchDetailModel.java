package co.callalin.fourpoint0baber.model;

/**
 * One punch card as the server describes it; colours are "#RRGGBB" or "#AARRGGBB".
 */
public class PunchDetailModel {
    private String backgroundcolor;
    private String textcolor;
    private String instruction;
    private String redeemed;

    public String getBackgroundcolor() {
        return backgroundcolor;
    }

    public String getTextcolor() {
        return textcolor;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getRedeemed() {
        return redeemed;
    }
}
