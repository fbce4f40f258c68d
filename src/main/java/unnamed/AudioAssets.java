/*
 * Loads every sound effect and music track of the game and hands them to the CandyAssets
 * singleton. preloadAssets only queues files with the AssetManager. afterloadAssets runs once
 * loading has finished: it fetches the files by the same paths and writes them into the
 * singleton's public fields, sometimes under several field names at once. The looping track is one
 * of five files, picked when the object is built, so both methods see the same path.
 */
package unnamed;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class AudioAssets implements AssetGroupItem {

	/**
	 * Number of the looping music file, fixed per instance so that the load and the later get name
	 * the same file.
	 */
	private int loopIndex;
	
	public AudioAssets() {
		// Math.random() is in [0, 1), so the result lies in 1..5: a draw of 0.73 gives 3.65, cast
		// to 3, plus 1, so loop-4.ogg.
		loopIndex = 1 + (int)(5*Math.random());
	}
	
	@Override
	public void preloadAssets(AssetManager assetManager) {
		// Audio paths are used as-is, without GameConfig.getPackerPath, so each get below must use
		// exactly the same string as its load.
		assetManager.load("audio/fx/candiesTransition.wav", Sound.class);
		assetManager.load("audio/fx/candyHitFloor.wav", Sound.class);
		assetManager.load("audio/fx/bees.ogg", Sound.class);
		assetManager.load("audio/fx/happyBird.ogg", Sound.class);
		assetManager.load("audio/fx/newFeature.ogg", Sound.class);		
		assetManager.load("audio/fx/gemFree.ogg", Sound.class);
		assetManager.load("audio/fx/crownIn.ogg", Sound.class);
		assetManager.load("audio/fx/gemHitsCrown.ogg", Sound.class);
		assetManager.load("audio/fx/gemIn.ogg", Sound.class);
		assetManager.load("audio/fx/stoneHitFloor.ogg", Sound.class);
		assetManager.load("audio/fx/superCandyHit.ogg", Sound.class);
		assetManager.load("audio/fx/newHighscore.ogg", Sound.class);
		assetManager.load("audio/fx/crownIn.ogg", Sound.class);
		assetManager.load("audio/fx/tapButton.ogg", Sound.class);
		assetManager.load("audio/fx/cannonShot.ogg", Sound.class);
		assetManager.load("audio/fx/shootPowerUp.ogg", Sound.class);
		assetManager.load("audio/fx/candySticks.ogg", Sound.class);
		assetManager.load("audio/fx/missileHit.ogg", Sound.class);
		assetManager.load("audio/fx/creamyBombHit.ogg", Sound.class);
		assetManager.load("audio/fx/powerUpSign.ogg", Sound.class);
		assetManager.load("audio/fx/match.ogg", Sound.class);
		assetManager.load("audio/fx/candyBounce.ogg", Sound.class);
		assetManager.load("audio/fx/payPoints.ogg", Sound.class);		
		assetManager.load("audio/fx/newAchievement.ogg", Sound.class);		
		assetManager.load("audio/fx/win.ogg", Sound.class);
		assetManager.load("audio/fx/regionCompleted.ogg", Sound.class);
		assetManager.load("audio/fx/slideWorld.wav", Sound.class);
		assetManager.load("audio/fx/loose.ogg", Sound.class);
		assetManager.load("audio/fx/roofShaking.ogg", Sound.class);		
		assetManager.load("audio/fx/starAdded1.ogg", Sound.class);
		assetManager.load("audio/fx/starAdded2.ogg", Sound.class);
		assetManager.load("audio/fx/starAdded3.ogg", Sound.class);				
		// afterloadAssets builds this same string from loopIndex to fetch the track.
		assetManager.load("audio/music/loop-"+loopIndex+".ogg", Music.class);
		assetManager.load("audio/music/background.ogg", Music.class);
		assetManager.load("audio/fx/go1.ogg", Sound.class);
		assetManager.load("audio/fx/go2.ogg", Sound.class);
		assetManager.load("audio/fx/go3.ogg", Sound.class);
		assetManager.load("audio/fx/goNow.ogg", Sound.class);
		
	}

	@Override
	public void afterloadAssets(AssetManager assetManager) {
		// Results are stored on the shared singleton, not on this object, so every screen reads
		// them from CandyAssets.
		CandyAssets assets = CandyAssets.getInstance();
		// Some sounds are wrapped in SoundEffect and others stored as plain Sound; the field's
		// type decides whether callers play them through SoundEffect.play() or Sound.play(volume).
		assets.transitionSound 	= new SoundEffect(assetManager.get("audio/fx/candiesTransition.wav", Sound.class));
		assets.candyHitFloorSound 		= assetManager.get("audio/fx/candyHitFloor.wav", Sound.class);
		assets.beesSound 				= assetManager.get("audio/fx/bees.ogg", Sound.class);
		assets.happyBirdSound 			= assetManager.get("audio/fx/happyBird.ogg", Sound.class);
		assets.newFeatureSound 			= assetManager.get("audio/fx/newFeature.ogg", Sound.class);
		assets.gemFreeSound 			= assetManager.get("audio/fx/gemFree.ogg", Sound.class);		
		assets.crownInSound 			= assetManager.get("audio/fx/crownIn.ogg", Sound.class);		
		assets.gemHitsCrownSound 		= assetManager.get("audio/fx/gemHitsCrown.ogg", Sound.class);		
		assets.gemInSound 				= assetManager.get("audio/fx/gemIn.ogg", Sound.class);
		assets.stoneHitFloorSound 		= assetManager.get("audio/fx/stoneHitFloor.ogg", Sound.class);
		assets.superCandyHitSound 		= assetManager.get("audio/fx/superCandyHit.ogg", Sound.class);
		assets.newHighscoreSound 		= new SoundEffect(assetManager.get("audio/fx/newHighscore.ogg", Sound.class));
		// crownIn.ogg resolves to the same loaded Sound as crownInSound above, since the
		// AssetManager keeps one asset per path; this field only adds a SoundEffect around it.
		assets.crownInSoundWrap 		= new SoundEffect(assetManager.get("audio/fx/crownIn.ogg", Sound.class));
		assets.tapButtonSound			= assetManager.get("audio/fx/tapButton.ogg", Sound.class);
		assets.cannonShotSound			= assetManager.get("audio/fx/cannonShot.ogg", Sound.class);
		assets.shootPowerUpSound		= assetManager.get("audio/fx/shootPowerUp.ogg", Sound.class);
		assets.candySticksSound			= assetManager.get("audio/fx/candySticks.ogg", Sound.class);
		assets.missileHitSound			= new SoundEffect(assetManager.get("audio/fx/missileHit.ogg", Sound.class));
		assets.creamyBombHitSound		= new SoundEffect(assetManager.get("audio/fx/creamyBombHit.ogg", Sound.class));
		assets.powerUpSignSound			= assetManager.get("audio/fx/powerUpSign.ogg", Sound.class);
		assets.matchSound				= assetManager.get("audio/fx/match.ogg", Sound.class);
		assets.candyBounceSound			= assetManager.get("audio/fx/candyBounce.ogg", Sound.class);
		assets.payPointsSound			= assetManager.get("audio/fx/payPoints.ogg", Sound.class);
		assets.newAchievementSound		= assetManager.get("audio/fx/newAchievement.ogg", Sound.class);		
		assets.winSound					= assetManager.get("audio/fx/win.ogg", Sound.class);
		// The chained assignment stores one SoundEffect in both fields, so the two names play the
		// same object.
		assets.regionCompletedSound		= assets.levelCompleteSound = new SoundEffect(assetManager.get("audio/fx/regionCompleted.ogg", Sound.class));
		assets.slideWorldSound			= assetManager.get("audio/fx/slideWorld.wav", Sound.class);
		assets.looseSound				= assetManager.get("audio/fx/loose.ogg", Sound.class);
		assets.roofShakingSound			= assetManager.get("audio/fx/roofShaking.ogg", Sound.class);		
		// Each star sound is stored twice, under a starAddedN name and a first/second/third name,
		// both pointing at the same Sound.
		assets.starAdded1Sound			= assets.firstStarEffect = assetManager.get("audio/fx/starAdded1.ogg", Sound.class);
		assets.starAdded2Sound			= assets.secondStarEffect = assetManager.get("audio/fx/starAdded2.ogg", Sound.class);
		assets.starAdded3Sound			= assets.thirdStarEffect = assetManager.get("audio/fx/starAdded3.ogg", Sound.class);
		// loopMusic and bgm refer to one VolumeMusic, so the 0.5 volume and the looping set
		// through loopMusic below also apply to bgm.
		assets.loopMusic				= assets.bgm = new VolumeMusic(assetManager.get("audio/music/loop-"+loopIndex+".ogg", Music.class));
		assets.loopMusic.setVolume(0.5f);
		assets.loopMusic.setLooping(true);
		// Likewise backgroundMusic, menuMusic and sfx share one VolumeMusic built from
		// background.ogg, configured the same way.
		assets.backgroundMusic			= assets.menuMusic = assets.sfx = new VolumeMusic(assetManager.get("audio/music/background.ogg", Music.class));
		assets.backgroundMusic.setVolume(0.5f);
		assets.backgroundMusic.setLooping(true);
		// Four slots in countdown order: indexes 0 to 2 hold go1 to go3 and index 3 holds goNow.
		assets.goSounds = new SoundEffect[4];
		assets.goSounds[0] = new SoundEffect(assetManager.get("audio/fx/go1.ogg", Sound.class));
		assets.goSounds[1] = new SoundEffect(assetManager.get("audio/fx/go2.ogg", Sound.class));
		assets.goSounds[2] = new SoundEffect(assetManager.get("audio/fx/go3.ogg", Sound.class));
		assets.goSounds[3] = new SoundEffect(assetManager.get("audio/fx/goNow.ogg", Sound.class));
	}
}
