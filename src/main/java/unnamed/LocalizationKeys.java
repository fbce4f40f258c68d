/*
 * Collects the text keys the game uses to look up localized strings; each constant holds only a
 * key, and the text itself lives in the loaded strings file. Keys compare as exact strings, case
 * included, so a changed value must match an entry in every language file. Some constants share
 * one value, and those names reach the same entry.
 */
package unnamed;

public final class LocalizationKeys
{
    /**
     * Private so the class is never instantiated; every constant is static.
     */
    private LocalizationKeys() {}
	
	// kingdom
	public static final String textBuying = "text.buying";    
    /**
     * All but the last kingdom purchase key sit under "buy.kingdom."; the last sits under
     * "buy.kingdomUnlock.".
     */
    public static final String buyKingdomStarsLock = "buy.kingdom.kingdomStarsLock";
    public static final String buyKingdomLevelLock = "buy.kingdom.kingdomLevelLock";
    public static final String buyKingdomMoreStars = "buy.kingdom.moreStars";
    public static final String buyKingdomStarsMissing = "buy.kingdom.starsMissing";
    public static final String buyKingdomAppcircleInstall = "buy.kingdom.appcircleInstall";
    public static final String buyKingdomSeeGames = "buy.kingdom.seeGames";
    public static final String buyKingdomUnlockMarketMessage = "buy.kingdomUnlock.market.message";
    
    // how to play
    public static final String howToPlayInstructions = "howToPlay.instructions";
    /**
     * The how-to-play keys from here to roofPusher use the mixed-case prefix "howToPlay.".
     */
    public static final String howToPlayBasics = "howToPlay.basics";  
    public static final String howToPlayLaunching = "howToPlay.launching";
    public static final String howToPlayCreamyBomb = "howToPlay.creamyBomb";
    public static final String howToPlaySweetMissile = "howToPlay.sweetMissile";
    public static final String howToPlayPathfinder = "howToPlay.pathfinder";
    public static final String howToPlayRoofPusher = "howToPlay.roofPusher"; 
    /**
     * The trailing dot lets a suffix complete the key; this value plus "2" gives
     * "howtoplay.step.2". It is all lowercase, unlike the keys above, and case must match exactly.
     */
    public static final String howToPlayStepPrefix = "howtoplay.step.";
    
    public static final String textScore = "text.score";
    public static final String textHighScore = "text.highscore";
    /**
     * The constant names drop these keys' first segment, so match entries in a strings file by the
     * value, not by the name.
     */
    public static final String rewardGrantedTitle = "flurry.rewardGranted.title";
    public static final String rewardGrantedMessage = "flurry.rewardGranted.message";
    public static final String rewardGrantedButtonText = "flurry.rewardGranted.buttonText";
    public static final String adTimeoutMessage = "flurry.adSpace.timeout.message";
    
    // about
    public static final String aboutFollow = "about.follow";
    
    public static final String buyLevel = "buy.level";
    /**
     * Has the same value as unlockTextAlt, so both names resolve to one entry.
     */
    public static final String unlockText = "unlock.text";
    
    public static final String offerUnlockKingdomTitle = "offer.unlockKingdom.title";
    
    public static final String textGo = "text.go";    
    
    /**
     * Full-version texts come as separate title, message and button keys, a pattern repeated in
     * several groups below.
     */
    public static final String fullVersionGrantedButtonText = "fullVersionGranted.buttonText";
    public static final String fullVersionGrantedTitle = "fullVersionGranted.title";
    public static final String fullVersionGrantedMessage = "fullVersionGranted.message";
    
    public static final String buyPopupFullVersionButtonText = "buyPopup.fullVersion.buttonText";
    public static final String buyPopupFullVersionMessage = "buyPopup.fullVersion.message";
    
    public static final String settingsSure = "settings.sure";
    public static final String settingsPressYes = "settings.press.yes";
    public static final String textComing = "text.coming";
    /**
     * Same value as playSurvivalMode further down; changing only one of the two would split one
     * entry into two lookups.
     */
    public static final String playSurvivalModeAlt = "play.survival.mode";
    public static final String textHalloween = "text.halloween";
    public static final String textHolidays = "text.holidays";
    public static final String textMissing = "text.missing";

    public static final String textSound = "text.sound";
    
    // pause
    public static final String pauseTitle = "pause.title";
    public static final String loseTitle = "lose.title";
    public static final String textGameOver = "text.gameOver";
    public static final String gamescreenLevelCleared = "gamescreen.levelcleared";
    
    public static final String textRecord = "text.record";
    
    public static final String textWin = "text.win";
    
    public static final String selectModeTitle = "selectMode.title";
    public static final String selectModeLocked = "selectMode.locked";    
    public static final String textNew = "text.new";
    
    public static final String cancelBuyButton = "cancelBuy.button";
    public static final String storeTitle = "store.title";
    public static final String storeSubtitle = "store.subtitle";
    public static final String offerUnlockKingdomMessage = "offer.unlockKingdom.message";
    /**
     * Holds the same value as offerUnlockKingdomMessage, so both names return identical text.
     */
    public static final String offerUnlockKingdomMessage2 = "offer.unlockKingdom.message";
    public static final String storeCoins = "store.coins";
    
    /**
     * Duplicates the value of unlockText; either name reaches the same entry.
     */
    public static final String unlockTextAlt = "unlock.text";
    
    //offers
    public static final String offerUnlockLevelTitle = "offer.unlockLevel.title";
    public static final String offerUnlockLevelMessage = "offer.unlockLevel.message";
    public static final String offerFullVersionTitle = "offer.fullVersion.title";
    public static final String offerFullVersionMessage = "offer.fullVersion.message";
    
    public static final String buyFullHeader = "buy.full.header";
    
    /**
     * The three payment options share the pattern "buy.payment.optionN." followed by header,
     * description or button; for N = 1 they are the three keys in this group.
     */
    public static final String buyPaymentOption1Header = "buy.payment.option1.header";
    public static final String buyPaymentOption1Description = "buy.payment.option1.description";
    public static final String buyPaymentOption1Button = "buy.payment.option1.button";
    
    public static final String buyPaymentOption2Header = "buy.payment.option2.header";
    public static final String buyPaymentOption2Description = "buy.payment.option2.description";
    public static final String buyPaymentOption2Button = "buy.payment.option2.button";
    
    public static final String buyPaymentOption3Header = "buy.payment.option3.header";
    public static final String buyPaymentOption3Description = "buy.payment.option3.description";
    public static final String buyPaymentOption3Button = "buy.payment.option3.button";
    
    /**
     * These SMS lock texts use the "buyPopup." root, not the "buy." root of the earlier lock keys.
     */
    public static final String buyPopupKingdomLockSmsTitle = "buyPopup.kingdomLock.sms.title";
    public static final String buyPopupKingdomLockSmsMessage = "buyPopup.kingdomLock.sms.message";
    public static final String buyPopupKingdomLockSmsButtonText = "buyPopup.kingdomLock.sms.buttonText";
    
    // end world
    public static final String endWorldCongratulations = "endWorld.congratulations";
    public static final String endWorldNewGem = "endWorld.newGem";
    
    /**
     * These unlock texts use a key rooted at "lock.kingdomLock.", unlike the buy-prefixed lock
     * keys above.
     */
    public static final String earlyUnlockGrantedButtonText = "lock.kingdomLock.earlyUnlockGranted.buttonText";
    public static final String earlyUnlockGrantedTitle = "lock.kingdomLock.earlyUnlockGranted.title";
    public static final String earlyUnlockGrantedMessage = "lock.kingdomLock.earlyUnlockGranted.message";
    
    public static final String buyWithGetjar = "buy.withGetjar";

    public static final String textGetMore = "text.getmore";

    //settings
    public static final String settingsLoginButton  = "settings.loginBtn";
    public static final String textMusic = "text.music";

    // store
    public static final String storeSpecialDealsOff = "store.specialDealsOff";
    public static final String storeSpecialDeals = "store.specialDeals";
    public static final String textBefore = "text.before";
    public static final String storeSelectAccount = "store.selectAccount";

    // gameover
    public static final String gameOverPlayOn = "gameOver.playOn";
    public static final String gameOverEndGame = "gameOver.endGame";
    /**
     * The key's spelling differs from the constant name, so search by the value when matching a
     * strings file.
     */
    public static final String gameOverOutOfMoves = "gameOver.outOffMoves";
    public static final String gameOverExtraMoves = "gameOver.Sarlanga10extra";

    // powerups
    public static final String powerupsChoose = "powerups.choosepowerup";
    /**
     * Ends in a dot, like powerupNamePrefix, so a suffix completes the key; for example, a suffix
     * of 3 gives "powerups.description.3".
     */
    public static final String powerupDescriptionPrefix = "powerups.description.";
    public static final String powerupsAvailableOn = "powerups.availableOn";
    public static final String powerupsNotAvailable = "powerups.NotAvailable";
    public static final String powerupNamePrefix = "powerups.name.";

    public static final String buyWithGooglePlay = "buy.withGooglePlay";
    public static final String playStoryMode = "play.story.mode";
    /**
     * The same value is also held by playSurvivalModeAlt.
     */
    public static final String playSurvivalMode = "play.survival.mode";
    public static final String buyFullVersion = "buy.full.version";
    public static final String resetProgressConfirmYes = "settings.resetProgressConfirmation.yes";
    public static final String resetProgressConfirmNo = "settings.resetProgressConfirmation.no";
    /**
     * The same literal EndWorldAssets passes to strings.getProperty for its new-gem button, so
     * both reach one entry.
     */
    public static final String continueText = "continue";
    public static final String gamescreenMissile = "gamescreen.missile";
    public static final String gamescreenBomb = "gamescreen.bomb";

    /**
     * Unlike most keys here, this one has no dotted prefix.
     */
    public static final String newHighScore = "newHighScore";
    public static final String featureTitle = "feature.title";
    public static final String featureText = "feature.text";
    public static final String buttonHelp = "button.help";
    public static final String buttonNextLevel = "button.nextlevel";
    public static final String buttonSettings = "button.settings";
    public static final String buttonReset = "button.reset";
    public static final String buttonLevelSelector = "button.levelselector";
    public static final String buttonHome = "button.home";

    public static final String textKingdom = "text.kingdom";
    public static final String textLevel = "text.level";
    public static final String textPlaying = "text.playing";
    public static final String textPlay = "text.play";
    public static final String textFree = "text.free";
    /**
     * A separate key from textFree, so the two can hold different text.
     */
    public static final String storeFree = "store.free";
}
