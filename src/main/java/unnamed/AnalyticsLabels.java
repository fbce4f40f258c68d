/*
 * Holds fixed analytics label strings as public static constants; the class adds nothing beyond
 * them and what it inherits from AnalyticsEvents.
 */
package unnamed;

public class AnalyticsLabels extends AnalyticsEvents {

    public static final String loseCandiesLabel = "Lose Candies";
    public static final String loseRopeLabel = "Lose Rope";
    public static final String levelStarsLabel = "Level Stars";
    public static final String bannersLabel = "Baners";
    public static final String errorLabel = "Error";
    public static final String okLabel = "Ok";
    public static final String useCoinsLabel = "Use Coins";
    public static final String usePowerupLabel = "Use Powerup";
}
