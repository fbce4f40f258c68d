/*
 * States a game world can be in during play, tutorial steps and endings.
 */
package unnamed;

public enum GameState2 {
	RUNNING, 
	LEVEL_COMPLETED, 
	GAME_OVER, 
	PAUSED, 
	
	NEXT_TUTORIAL_STEP,
	REINTENT_TUTORIAL_STEP, 
	
	STARTING, 
	ENDING, 
	KINGDOM_FINISHED,
	
	ACHIEVEMENT,
	NEW_FEATURE,
	CUSTOM_STATE
}
