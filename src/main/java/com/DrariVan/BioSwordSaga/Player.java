package com.DrariVan.BioSwordSaga;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * There is one shared Player, created when the class loads. Every caller reads and writes the same
 * state. currentPlayer and this always refer to the same object, so the currentPlayer.get... calls
 * inside the methods read this instance's own fields.
 */
public class Player implements ObserverSubject, CombatObject {

    // Create instance of Player (singleton pattern)
    private static final Player currentPlayer = new Player();

    // Declare variables for the Player
    private String currentWeaponName, currentArmorName;
    private String currentPendantName, currentRingName;
    private int currentLevel;
    private int activegame, battlecompleted, currentDifficulty, currentNode1Rating;
    private int totaldamagedealt, totaldamagetaken, currentRamRank, currentCoins;
    private int currentTechRank, currentDefendRank, currentCowardRank, currentGems;
    private int currentArmorPower, currentWeaponPower, currentPendantPower, currentShopVisit;
    private int currentMap, previousNode, currentMap1Node, currentMap2Node, currentMap3Node;
    /**
     * maxHitPoints is derived from trueHitPoints plus boosts. hitpoints is the current value used
     * in combat. ACBoost and HPBoost are recomputed from the defense rank only when the
     * effective-value methods run.
     */
    private int hitpoints, maxHitPoints, trueHitPoints, currentGameMode, ACBoost, HPBoost;
    private int currentNode1Score, currentNode2Score, currentNode3Score, currentNode4Score;
    private int currentNode5Score, currentNode6Score, currentNode7Score, currentNode8Score;
    private int currentNode9Score, currentNode10Score, currentNode11Score, currentNode12Score;
    private int currentNode13Score, currentNode14Score, currentNode15Score, currentNode16Score;
    private int currentNode17Score, currentNode18Score, currentNode19Score, currentNode20Score;
    private int currentNode21Score, currentNode22Score, currentNode23Score;
    private int currentNode2Rating, currentNode3Rating, currentNode4Rating, currentNode5Rating;
    private int currentNode6Rating, currentNode7Rating, currentNode8Rating, currentNode9Rating;
    private int currentNode10Rating, currentNode11Rating, currentNode12Rating, currentNode13Rating;
    private int currentNode14Rating, currentNode15Rating, currentNode16Rating, currentNode17Rating;
    private int currentNode18Rating, currentNode19Rating, currentNode20Rating, currentNode21Rating;
    private int currentNode22Rating, currentNode23Rating, currentTowerLevel;
    private int tutorialcompleted, level, currentTowerCompletion;
    private int attack, armorclass;
    /**
     * This holds the wall-clock time in milliseconds of the last move addMove accepted.
     */
    private long lastUpdate;
    private float critical, roundDamageToMonster, roundDamageToPlayer;
    private float currentRingPower;
    /**
     * This holds the wall-clock time in milliseconds of the last clearMoves. 0 means addMove is
     * not blocking input.
     */
    private long resetTime;

    // List of current observers
    private List<Observer> currentObservers;
    // Variables for player sequence data
    private List<Integer> playerSequence;

    /**
     * Private constructor for the Player class.
     */
    private Player(){
        // Initialize variables
        currentObservers = new ArrayList<Observer>();
        // These values are the starting stats that advanceLevel builds on. Fields not set here
        // start at Java defaults, so names are null and ranks, powers, coins and scores are 0.
        playerSequence = new ArrayList<Integer>();
        // A lastUpdate of 0 means no move has been accepted yet. That lets the first addMove call
        // through the 70 ms gate.
        lastUpdate = 0;
        hitpoints = 100;
        maxHitPoints = 100;
        trueHitPoints = 100;
        attack = 10;
        // Level must start at 0 for advanceLevel's branch counts to reach the values noted there.
        level = 0;
        armorclass = 0;
        battlecompleted = 0;
    }

    /**
     * This method returns the current Player, in a static way.
     * @return A static reference to the current Player.
     */
    public static Player getPlayer() {
        // Return instance of the Player.
        return currentPlayer;
    }

    /**
     * Advances the player one level. Up to level 15 each level adds 20 hitpoints
     * and 2 attack; up to level 20 each level adds 40 hitpoints and 4 attack.
     * Beyond that the level no longer increases.
     * @return an int level, used in real-time indicator of current level.
     */
    public int advanceLevel(){

        // Levels 0 through 15 take this branch. Starting from level 0 that is 16 calls, which end
        // at level 16 with trueHitPoints 100 + 16 × 20 = 420 and attack 10 + 16 × 2 = 42.
        if(level<=15){
            
            trueHitPoints += 20;
            attack+=2;
            level++;
            
            //reset the current hitpoints and the max hitpoints to the true hitpoints
            maxHitPoints = trueHitPoints;
            // Every level gained also fully heals, replacing whatever max and current hitpoints
            // restoreHitPoints or setHitPoints had set. Any pendant or level boost is dropped
            // until restoreHitPoints runs again.
            hitpoints = trueHitPoints;
            
        }
        else if(level<=20){

            // Levels 16 through 20 take this branch, which ends at level 21 with trueHitPoints 420
            // + 5 × 40 = 620 and attack 42 + 5 × 4 = 62.
            trueHitPoints += 40;
            attack+=4;
            level++;
            
            //reset the current hitpoints and the max hitpoints to the true hitpoints
            maxHitPoints = trueHitPoints;
            hitpoints = trueHitPoints;
        }
        
        // From level 21 on, neither branch runs. The level comes back unchanged and no stats or
        // hitpoints are touched.
        return level;     
    }

    /**
     * This method restores the player's hitpoints to the maximum. Max hitpoints
     * are the sum of the trueHitPoints, the pendant power and, once the defense
     * rank is at least 2, 5 extra points per current level.
     */
    public void restoreHitPoints() {

        // Defense rank 2 or higher grants a hitpoint boost per level
        HPBoost = 0;
        if(currentPlayer.getCurrentDefendRank() >= 2){
            // HPBoost is reset to 0 above and set to 5 here only while the defense rank is at
            // least 2.
            HPBoost = 5;
        }
        // Calculation for max HP, including Level and Defense Tech (if applicable)
        maxHitPoints = trueHitPoints + currentPlayer.getCurrentPendantPower() +
                currentPlayer.getCurrentLevel() * HPBoost;
        // Current hitpoints are set to the new maximum, which is a full heal.
        hitpoints = maxHitPoints;
    }

    /**
     * This method returns the player's effective armor class: the base AC
     * plus the armor power and any defense rank boost.
     * @return an effective armor class.
     */
    public float getEffectiveArmorClass(){
        // Ranks 0 and 1 leave ACBoost at 0. Ranks 2 and higher overwrite it with 5 or 10.
        ACBoost = 0;
        if(currentPlayer.getCurrentDefendRank() == 2){
            ACBoost = 5;
        }
        if(currentPlayer.getCurrentDefendRank() >= 3){
            ACBoost = 10;
        }
        // Calculation to include base Armor Class and upgrades classes
        float effectiveArmorClass = armorclass + ((float)currentPlayer
                .getCurrentArmorPower()+(float)ACBoost);
        return effectiveArmorClass;
    }

    /**
     * This method returns the player's effective attack.
     * @return an effective Attack, base attack plus Weapon Power
     */
    public int getEffectiveAttack() {
        // Calculation to include base attack and upgraded weapon power
        int effectiveAttack = attack +(currentPlayer.getCurrentWeaponPower());
        // For example, base attack 42 plus weapon power 15 gives 62. Neither part is capped here.
        return effectiveAttack;
    }
    
    /**
     * This method is responsible for returning the player's effective critical
     * chance: the base critical plus the ring power.
     * @return an effective Critical Chance
     */
    public double getEffectiveCrit(){
        // Ring power is a float added to the float base critical, and the sum is widened to
        // double. For example, 0.05 + 0.10 gives about 0.15, with float rounding carried over.
        double effectiveCrit = critical +(double)(currentPlayer.getCurrentRingPower());
        return effectiveCrit;
    }
    
    /**
     * Return the current Rampage rank of the Tech Tree.
     * @return the int rank representing current purchase
     */
    public int getCurrentRamRank() {
        return this.currentRamRank;
    }

    /**
     * Return the current Techniques rank of the Tech Tree.
     * @return the int rank representing current purchase
     */
    public int getCurrentTechRank() {
        return this.currentTechRank;
    }

    /**
     * Return the current Defense rank of the Tech Tree.
     * @return the int rank representing current purchase
     */
    public int getCurrentDefendRank() {
        return this.currentDefendRank;
    }

    /**
     * Return the current Cowardice rank of the Tech Tree.
     * @return the int rank representing current purchase
     */
    public int getCurrentCowardRank() {
        return this.currentCowardRank;
    }

    /**
     * Set the current Rampage rank of the Tech Tree to the passed attribute.
     * @param passedCurrentRamRank parsed variable, to update current class.
     */
    public void setCurrentRamRank(int passedCurrentRamRank) {
        this.currentRamRank = passedCurrentRamRank;
    }

    /**
     * Set the current Technique rank of the Tech Tree to the passed attribute.
     * @param passedCurrentTechRank parsed variable, to update current class.
     */
    public void setCurrentTechRank(int passedCurrentTechRank) {
        this.currentTechRank = passedCurrentTechRank;
    }

    /**
     * Set the current Defense rank of the Tech Tree to the passed attribute.
     * @param passedCurrentDefendRank parsed variable, to update current class.
     */
    public void setCurrentDefendRank(int passedCurrentDefendRank) {
        // Ranks 2 and higher add to max hitpoints and armor class the next time restoreHitPoints
        // or getEffectiveArmorClass runs. Changing the rank alone does not update hitpoints.
        this.currentDefendRank = passedCurrentDefendRank;
    }

    /**
     * Set the current Cowardice rank of the Tech Tree to the passed attribute.
     * @param passedCurrentCowardRank parsed variable, to update current class.
     */
    public void setCurrentCowardRank(int passedCurrentCowardRank) {
        this.currentCowardRank = passedCurrentCowardRank;
    }

    /**
     * Get the name of the current weapon.
     * @return the name of the weapon String
     */
    public String getCurrentWeaponName() {
        return currentWeaponName;
    }

    /**
     * Set the name of the current weapon equipped.
     * @param passedCurrentWeaponName (String) passed current weapon name on selection.
     */
    public void setCurrentWeaponName(String passedCurrentWeaponName) {
        this.currentWeaponName = passedCurrentWeaponName;
    }

    /**
     * Retrieve the power of the current weapon equipped by player.
     * @return an int weapon power of the current weapon.
     */
    public int getCurrentWeaponPower() {
        return currentWeaponPower;
    }

    /**
     * Set the power of the current weapon equipped.
     * @param passedCurrentWeaponPower (int) passed from current weapon on selection.
     */
    public void setCurrentWeaponPower(int passedCurrentWeaponPower) {
        // This is added to base attack each time getEffectiveAttack is called, so a new value
        // applies on the next call.
        this.currentWeaponPower = passedCurrentWeaponPower;
    }

    /**
     * Get the current ring name.
     * @return (String) current ring name.
     */
    public String getCurrentRingName() {
        return currentRingName;
    }

    /**
     * Set the current ring name of the current ring selected.
     * @param passedCurrentRingName (String) current ring name.
     */
    public void setCurrentRingName(String passedCurrentRingName) {
        this.currentRingName = passedCurrentRingName;
    }

    /**
     * Get the current Ring Power of the ring equipped.
     * @return a float ring effective power
     */
    public float getCurrentRingPower() {
        return currentRingPower;
    }

    /**
     * Sets the current ring power for the current ring equipped.
     * @param passedCurrentRingPower (float) current ring power.
     */
    public void setCurrentRingPower(float passedCurrentRingPower) {
        // This is added to base critical each time getEffectiveCrit is called.
        this.currentRingPower = passedCurrentRingPower;
    }

    /**
     * Get the current Pendant Name.
     * @return (String) current Pendant name.
     */
    public String getCurrentPendantName() {
        return currentPendantName;
    }

    /**
     * Set the name of the Pendant currently equipped.
     * @param passedCurrentPendantName (String) current Pendant name.
     */
    public void setCurrentPendantName(String passedCurrentPendantName) {
        this.currentPendantName = passedCurrentPendantName;
    }

    /**
     * Get the Pendant power for the current Pendant currently equipped.
     * @return an int pendant power.
     */
    public int getCurrentPendantPower() {
        return currentPendantPower;
    }

    /**
     * Set the power of the Pendant currently equipped.
     * @param passedCurrentPendantPower parsed int pendant power
     */
    public void setCurrentPendantPower(int passedCurrentPendantPower) {
        // Pendant power feeds max hitpoints only through restoreHitPoints. Changing it does not
        // alter current or max hitpoints by itself.
        this.currentPendantPower = passedCurrentPendantPower;
    }

    /**
     * Retrieve the current armor name for the current armor equipped.
     * @return (String) current armor name.
     */
    public String getCurrentArmorName() {
        return currentArmorName;
    }

    /**
     * Set the current armor name to the specified passed armor name directly,
     * on selection of the equipment.
     * @param passedCurrentArmorName (String) name passed from current armor selected.
     */
    public void setCurrentArmorName(String passedCurrentArmorName) {
        this.currentArmorName = passedCurrentArmorName;
    }

    /**
     * Get the current base armor power of the currently equipped armor.
     * @return int currentArmorPower.
     */
    public int getCurrentArmorPower() {
        return currentArmorPower;
    }

    /**
     * Set the current armor power of the current armor selected.
     * @param passedCurrentArmorPower (int) current armor power.
     */
    public void setCurrentArmorPower(int passedCurrentArmorPower) {
        // This is added to base armor class each time getEffectiveArmorClass is called.
        this.currentArmorPower = passedCurrentArmorPower;
    }

    /**
     * Get the current game mode.
     * @return an int game mode.
     */
    public int getCurrentGameMode() {
        return currentGameMode;
    }

    /**
     * Set the current game mode to the passed attribute.
     * @param passedCurrentGameMode (int) current gameMode by index.
     */
    public void setCurrentGameMode(int passedCurrentGameMode) {
        this.currentGameMode = passedCurrentGameMode;
    }

    /**
     * Return trueHitPoints variable to calculate MaxHitPoints, 'Effective HP'.
     * @return int true HitPoints
     */
    public int getTrueHitPoints() {
        return trueHitPoints;
    }

    /**
     * Retrieve whether the user currently has an active game with the int
     * activegame.
     * @return int active game
     */
    public int getActiveGame() {
        return activegame;
    }

    /**
     * Set the trueHitPoints variable.
     * @param passedtrueHitPoints an int trueHitPoints.
     */
    public void setTrueHitPoints(int passedtrueHitPoints) {
        // This does not touch maxHitPoints or hitpoints. They only follow the new value after
        // restoreHitPoints or advanceLevel runs.
        trueHitPoints = passedtrueHitPoints;
    }

    /**
     * Get whether the Tutorial was completed.
     * @return int tutorialcompleted.
     */
    public int getTutorialCompleted() {
        return tutorialcompleted;
    }

    /**
     * Set whether or not the tutorial has been completed.
     * @param passedTutorialCompleted boolean parsed into an int to save.
     */
    public void setTutorialCompleted(int passedTutorialCompleted) {
        tutorialcompleted = passedTutorialCompleted;
    }

    /**
     * Get the current difficulty.
     * @return int difficulty
     */
    public int getCurrentDifficulty() {
        return currentDifficulty;
    }

    /**
     * Set the difficulty.
     * @param passedCurrentDifficulty int difficulty.
     */
    public void setCurrentDifficulty(int passedCurrentDifficulty) {
        currentDifficulty = passedCurrentDifficulty;
    }

    /**
     * Returns total damage taken.
     * @return total damage taken.
     */
    public int getTotalDamageTaken() {
        return totaldamagetaken;
    }

    /**
     * Sets the total damage taken.
     *
     * @param passedTotalDamageTaken total damage taken.
     */
    public void setTotalDamageTaken(int passedTotalDamageTaken) {
        totaldamagetaken = passedTotalDamageTaken;
    }

    /**
     * Returns total damage dealt.
     * @return total damage dealt.
     */
    public int getTotalDamageDealt() {
        return totaldamagedealt;
    }

    /**
     * Sets the total damage dealt.
     *
     * @param passedTotalDamageDealt total damage dealt.
     */
    public void setTotalDamageDealt(int passedTotalDamageDealt) {
        totaldamagedealt = passedTotalDamageDealt;
    }

    /**
     * Return the persistent armor class variable.
     * @return an int armor class
     */
    public int getArmorClass(){
        return armorclass;
    }

    /**
     * Set the current Armor Class to the passed int variable.
     *
     * @param passedArmorClass current armor class.
     */
    public void setArmorClass(int passedArmorClass){
        armorclass = passedArmorClass;
    }

    /**
     * Return the current Critical chance and damage
     * @return a float critical chance (and damage)
     */
    public float getCritical(){
        return critical;
    }

    /**
     * Set the current Critical chance and damage to the passed value.
     *
     * @param passedCriticals current criticals value.
     */
    public void setCritical(float passedCriticals){
        critical = passedCriticals;
    }

    /**
     * Return the current amount of coins that a player has at that moment of
     * a session.
     */
    public int getCurrentCoins() {
        return currentCoins;
    }

    /**
     * Set the current number of coins to the passed attribute.
     *
     * @param passedCurrentCoins current coins.
     */
    public void setCurrentCoins(int passedCurrentCoins) {
        this.currentCoins = passedCurrentCoins;
    }

    /**
     * Return the current amount of gems that a player has at that moment of
     * a session.
     * @return an int amount of gems.
     */
    public int getCurrentGems() {
        return currentGems;
    }

    /**
     * Set the current number of gems to the passed variable.
     *
     * @param passedCurrentGems gems.
     */
    public void setCurrentGems(int passedCurrentGems) {
        this.currentGems = passedCurrentGems;
    }

    public long getResetTime(){
        return this.resetTime;
    }
    /**
     * Setting this changes addMove's input window. A value of 0 lifts the block at once, and a
     * current timestamp blocks moves for the next 300 ms.
     */
    public void setResetTime(long passedResetTime){
        this.resetTime = passedResetTime;
    }
    public int getCurrentMap() {
        return currentMap;
    }

    /**
     * Set the current map to the passed variable.
     *
     * @param passedCurrentMap current map.
     */
    public void setCurrentMap(int passedCurrentMap) {
        this.currentMap = passedCurrentMap;
    }


    /**
     * Set the current game to active or inactive.
     *
     * @param passedActive boolean int for active or inactive game
     */
    public void setActiveGame(int passedActive){
        activegame=passedActive;
    }

    /**
     * Set the current level of the player.
     *
     * @param passedCurrentLevel current player level.
     */
    public void setCurrentLevel(int passedCurrentLevel){
        // currentLevel is separate from level. advanceLevel changes only level, while
        // restoreHitPoints multiplies HPBoost by currentLevel.
        currentLevel=passedCurrentLevel;
    }

    /**
     * Get the currently viewed level.
     * @return an int level.
     */
    public int getCurrentLevel() {
        return currentLevel;
    }

    public int getCurrentTowerLevel() {
        return currentTowerLevel;
    }

    /**
     * Set the current tower level of the player.
     *
     * @param passedCurrentTowerLevel current tower level of player.
     */
    public void setCurrentTowerLevel(int passedCurrentTowerLevel) {
        currentTowerLevel = passedCurrentTowerLevel;
    }
    public int getCurrentTowerCompletion() {
        return currentTowerCompletion;
    }

    /**
     * Set the current tower completion of the player.
     *
     * @param passedCurrentTowerCompletion current tower completion of player.
     */
    public void setCurrentTowerCompletion(int passedCurrentTowerCompletion) {
        currentTowerCompletion = passedCurrentTowerCompletion;
    }

    /** Get the current shop visit value. */
    public int getCurrentShopVisit() {
        return this.currentShopVisit;
    }

    /**
     * Set the current shop visit value.
     * @param passedCurrentShopVisit int shop visit value.
     */
    public void setCurrentShopVisit(int passedCurrentShopVisit) {
        this.currentShopVisit = passedCurrentShopVisit;
    }

    /**
     * Get the previous battle map node before entering another battle node.
     */
    public int getPreviousNode(){
        return this.previousNode;
    }

    /**
     * Sets the previous battle map node.
     */
    public void setPreviousNode(int passedPreviousNode){
        // This is stored as given, with no check against the map node counts.
        this.previousNode = passedPreviousNode;
    }

    /**
     * Get the furthest node reached in Map 1.
     */
    public int getCurrentMap1Node(){
        return currentMap1Node;
    }

    /**
     * Reached a new map node, so update the highest node.
     *
     * @param passedCurrentMap1Node the node reached in Map 1.
     */
    public void setCurrentMap1Node(int passedCurrentMap1Node){
        // The value is stored as given. No check here keeps it from going below the node already
        // reached.
        currentMap1Node = passedCurrentMap1Node;
    }

    /** Get the furthest node reached in Map 2. */
    public int getCurrentMap2Node(){
        return currentMap2Node;
    }

    /**
     * Reached a new map node, so update the highest node.
     *
     * @param passedCurrentMap2Node the node reached in Map 2.
     */
    public void setCurrentMap2Node(int passedCurrentMap2Node){
        currentMap2Node = passedCurrentMap2Node;
    }

    /** Get the furthest node reached in Map 3. */
    public int getCurrentMap3Node(){
        return currentMap3Node;
    }

    /**
     * Reached a new map node, so update the highest node.
     *
     * @param passedCurrentMap3Node the node reached in Map 3.
     */
    public void setCurrentMap3Node(int passedCurrentMap3Node){
        currentMap3Node = passedCurrentMap3Node;
    }

    /** Returns the current base attack value. */
    public int getAttack(){
        return attack;
    }

    /** Set the new attack base value */
    public void setAttack(int passedAttackPower){
        attack = passedAttackPower;
    }

    /** Returns the current active maxhitpoints value. */
    public int getMaxHitPoints(){
        return maxHitPoints;
    }

    /** Returns the current experience level. */
    public int getLevel(){
        // This is the level raised by advanceLevel. It is not the one getCurrentLevel returns.
        return level;
    }

    //for CombatObject
    @Override
    public int getHitPoints(){
        return hitpoints;
    }

    //for CombatObject
    @Override
    public void setHitPoints(int passedHitPoints){
        // The value is stored as given. Nothing in this class keeps it within 0 and maxHitPoints.
        hitpoints = passedHitPoints;
    }

    /** Returns the round damage to Monster for telegraphing in-battle. */
    public float getRoundDamageToMonster(){
        return roundDamageToMonster;
    }

    /** Sets the round damage to Monster for the current round. */
    public void setRoundDamageToMonster(float passedxx){
        roundDamageToMonster = passedxx;
    }

    /** Returns the round damage to Player for telegraphing in-battle. */
    public float getRoundDamageToPlayer(){
        return roundDamageToPlayer;
    }

    public void setRoundDamageToPlayer(float d) {
        roundDamageToPlayer = d;
    }

    /**
     * Adds a move to the player sequence, ignoring input shortly after a reset
     * or a previous move, and notifies observers once the sequence is complete.
     */
    public void addMove(int newMove, Monster monster){

        long cur = System.currentTimeMillis();

        // Input is ignored for 300 ms after clearMoves stamps resetTime. A resetTime of 0 means no
        // block is active. Once the window has passed, resetTime is set back to 0, so later calls
        // skip this check until the next clear.
        if(this.resetTime == 0 || cur - this.resetTime > 300) {
            this.resetTime = 0;
            // A second gate drops any move that arrives within 70 ms of the last accepted one.
            // lastUpdate is 0 only before the first accepted move, and it changes only when a move
            // gets through. For example, moves at 1000, 1050 and 1080 ms: the first is kept, 1050
            // is dropped (50 ms after 1000), and 1080 is kept (80 ms after 1000).
            if(this.lastUpdate == 0 || cur - this.lastUpdate > 70) {

                this.lastUpdate = cur;

                // Moves beyond the monster's sequence count are discarded, so the list never grows
                // past that count.
                if(playerSequence.size() < monster.getSequenceCount()){
                    playerSequence.add(newMove);
                }

                // This is checked after the add, so the move that fills the list triggers the
                // notification at once. While the list stays full, every further move that passes
                // the time gates notifies observers again, until clearMoves replaces the list.
                if(playerSequence.size() == monster.getSequenceCount()){
                    // Observers get this Player itself and can read the finished sequence from
                    // getCombatSequence.
                    notifyObservers();
                }
            }
        }
    }

    public void clearMoves(){

        // Stamping resetTime here opens the 300 ms window in which addMove ignores input.
        this.resetTime = System.currentTimeMillis();
        // A new list replaces the old one instead of clearing it. A list obtained earlier from
        // getCombatSequence keeps its old moves and no longer tracks new ones.
        playerSequence = new ArrayList<Integer>();

    }

    public void testSequence(){
        // This sets a fixed four-move sequence. The fixed-size list from Arrays.asList is copied
        // into an ArrayList so that addMove can still append to it. No observers are notified, and
        // resetTime is left as it is.
        playerSequence = new ArrayList<Integer>(Arrays.asList(4, 1, 2, 3));
    }

    public List<Integer> getCombatSequence(){
        // This returns the live list, not a copy. Changes made by the caller change the player's
        // sequence and the size checks in addMove.
        return playerSequence;
    }

    //for ObserverSubject
    @Override
    public void addObserver(Observer o){
        // Duplicates are not rejected. An observer added twice is updated twice per notification.
        currentObservers.add(o);
    }

    //for ObserverSubject
    @Override
    public void removeObserver(Observer o){
        // This removes only the first matching entry, so an observer added twice still gets
        // updates once.
        currentObservers.remove(o);
    }

    private void notifyObservers(){
        // Observers are iterated over the ArrayList directly. If an update call adds or removes an
        // observer, the loop throws ConcurrentModificationException.
        for(Observer o:currentObservers){
            o.update(this);
        }
    }

    /**
     * Get the high score for node 1.
     * @return an int current node high score.
     */
    public int getCurrentNode1Score() {
        return currentNode1Score;
    }

    /** Set the high score for node 1. */
    public void setCurrentNode1Score(int passedCurrentNode1Score) {
        this.currentNode1Score = passedCurrentNode1Score;
    }

    /** Get the high score for node 2. */
    public int getCurrentNode2Score() {
        return currentNode2Score;
    }

    /** Set the high score for node 2. */
    public void setCurrentNode2Score(int passedCurrentNode2Score) {
        this.currentNode2Score = passedCurrentNode2Score;
    }

    /** Get the high score for node 3. */
    public int getCurrentNode3Score() {
        return currentNode3Score;
    }

    /** Set the high score for node 3. */
    public void setCurrentNode3Score(int passedCurrentNode3Score) {
        this.currentNode3Score = passedCurrentNode3Score;
    }

    /** Get the high score for node 4. */
    public int getCurrentNode4Score() {
        return currentNode4Score;
    }

    /** Set the high score for node 4. */
    public void setCurrentNode4Score(int passedCurrentNode4Score) {
        this.currentNode4Score = passedCurrentNode4Score;
    }

    /** Get the high score for node 5. */
    public int getCurrentNode5Score() {
        return currentNode5Score;
    }

    /** Set the high score for node 5. */
    public void setCurrentNode5Score(int passedCurrentNode5Score) {
        this.currentNode5Score = passedCurrentNode5Score;
    }

    /** Get the high score for node 6. */
    public int getCurrentNode6Score() {
        return currentNode6Score;
    }

    /** Set the high score for node 6. */
    public void setCurrentNode6Score(int passedCurrentNode6Score) {
        this.currentNode6Score = passedCurrentNode6Score;
    }

    /** Get the high score for node 7. */
    public int getCurrentNode7Score() {
        return currentNode7Score;
    }

    /** Set the high score for node 7. */
    public void setCurrentNode7Score(int passedCurrentNode7Score) {
        this.currentNode7Score = passedCurrentNode7Score;
    }

    /** Get the high score for node 23. */
    public int getCurrentNode23Score() {
        return currentNode23Score;
    }

    /** Set the high score for node 23. */
    public void setCurrentNode23Score(int passedCurrentNode23Score) {
        this.currentNode23Score = passedCurrentNode23Score;
    }

    /** Get the high score for node 8. */
    public int getCurrentNode8Score() {
        return currentNode8Score;
    }

    /** Set the high score for node 8. */
    public void setCurrentNode8Score(int passedCurrentNode8Score) {
        this.currentNode8Score = passedCurrentNode8Score;
    }

    /** Get the high score for node 9. */
    public int getCurrentNode9Score() {
        return currentNode9Score;
    }

    /** Set the high score for node 9. */
    public void setCurrentNode9Score(int passedCurrentNode9Score) {
        this.currentNode9Score = passedCurrentNode9Score;
    }

    /** Get the high score for node 10. */
    public int getCurrentNode10Score() {
        return currentNode10Score;
    }

    /** Set the high score for node 10. */
    public void setCurrentNode10Score(int passedCurrentNode10Score) {
        this.currentNode10Score = passedCurrentNode10Score;
    }

    /** Get the high score for node 11. */
    public int getCurrentNode11Score() {
        return currentNode11Score;
    }

    /** Set the high score for node 11. */
    public void setCurrentNode11Score(int passedCurrentNode11Score) {
        this.currentNode11Score = passedCurrentNode11Score;
    }

    /** Get the high score for node 12. */
    public int getCurrentNode12Score() {
        return currentNode12Score;
    }

    /** Set the high score for node 12. */
    public void setCurrentNode12Score(int passedCurrentNode12Score) {
        this.currentNode12Score = passedCurrentNode12Score;
    }

    /** Get the high score for node 13. */
    public int getCurrentNode13Score() {
        return currentNode13Score;
    }

    /** Set the high score for node 13. */
    public void setCurrentNode13Score(int passedCurrentNode13Score) {
        this.currentNode13Score = passedCurrentNode13Score;
    }

    /** Get the high score for node 14. */
    public int getCurrentNode14Score() {
        return currentNode14Score;
    }

    /** Set the high score for node 14. */
    public void setCurrentNode14Score(int passedCurrentNode14Score) {
        this.currentNode14Score = passedCurrentNode14Score;
    }

    /** Get the high score for node 15. */
    public int getCurrentNode15Score() {
        return currentNode15Score;
    }

    /** Set the high score for node 15. */
    public void setCurrentNode15Score(int passedCurrentNode15Score) {
        this.currentNode15Score = passedCurrentNode15Score;
    }

    /** Get the high score for node 16. */
    public int getCurrentNode16Score() {
        return currentNode16Score;
    }

    /** Set the high score for node 16. */
    public void setCurrentNode16Score(int passedCurrentNode16Score) {
        this.currentNode16Score = passedCurrentNode16Score;
    }

    /** Get the high score for node 17. */
    public int getCurrentNode17Score() {
        return currentNode17Score;
    }

    /** Set the high score for node 17. */
    public void setCurrentNode17Score(int passedCurrentNode17Score) {
        this.currentNode17Score = passedCurrentNode17Score;
    }

    /** Get the high score for node 18. */
    public int getCurrentNode18Score() {
        return currentNode18Score;
    }

    /** Set the high score for node 18. */
    public void setCurrentNode18Score(int passedCurrentNode18Score) {
        this.currentNode18Score = passedCurrentNode18Score;
    }

    /** Get the high score for node 19. */
    public int getCurrentNode19Score() {
        return currentNode19Score;
    }

    /** Set the high score for node 19. */
    public void setCurrentNode19Score(int passedCurrentNode19Score) {
        this.currentNode19Score = passedCurrentNode19Score;
    }

    /** Get the high score for node 20. */
    public int getCurrentNode20Score() {
        return currentNode20Score;
    }

    /** Set the high score for node 20. */
    public void setCurrentNode20Score(int passedCurrentNode20Score) {
        this.currentNode20Score = passedCurrentNode20Score;
    }

    /** Get the high score for node 21. */
    public int getCurrentNode21Score() {
        return currentNode21Score;
    }

    /** Set the high score for node 21. */
    public void setCurrentNode21Score(int passedCurrentNode21Score) {
        this.currentNode21Score = passedCurrentNode21Score;
    }

    /** Get the high score for node 22. */
    public int getCurrentNode22Score() {
        return currentNode22Score;
    }

    /** Set the high score for node 22. */
    public void setCurrentNode22Score(int passedCurrentNode22Score) {
        this.currentNode22Score = passedCurrentNode22Score;
    }

    /** Get the rating for node 1. */
    public int getCurrentNode1Rating() {
        return currentNode1Rating;
    }

    /** Set the rating for node 1. */
    public void setCurrentNode1Rating(int passedCurrentNode1Rating) {
        this.currentNode1Rating = passedCurrentNode1Rating;
    }

    /** Get the rating for node 2. */
    public int getCurrentNode2Rating() {
        return currentNode2Rating;
    }

    /** Set the rating for node 2. */
    public void setCurrentNode2Rating(int passedCurrentNode2Rating) {
        this.currentNode2Rating = passedCurrentNode2Rating;
    }

    /** Get the rating for node 3. */
    public int getCurrentNode3Rating() {
        return currentNode3Rating;
    }

    /** Set the rating for node 3. */
    public void setCurrentNode3Rating(int passedCurrentNode3Rating) {
        this.currentNode3Rating = passedCurrentNode3Rating;
    }

    /** Get the rating for node 4. */
    public int getCurrentNode4Rating() {
        return currentNode4Rating;
    }

    /** Set the rating for node 4. */
    public void setCurrentNode4Rating(int passedCurrentNode4Rating) {
        this.currentNode4Rating = passedCurrentNode4Rating;
    }

    /** Get the rating for node 5. */
    public int getCurrentNode5Rating() {
        return currentNode5Rating;
    }

    /** Set the rating for node 5. */
    public void setCurrentNode5Rating(int passedCurrentNode5Rating) {
        this.currentNode5Rating = passedCurrentNode5Rating;
    }

    /** Get the rating for node 6. */
    public int getCurrentNode6Rating() {
        return currentNode6Rating;
    }

    /** Set the rating for node 6. */
    public void setCurrentNode6Rating(int passedCurrentNode6Rating) {
        this.currentNode6Rating = passedCurrentNode6Rating;
    }

    /** Get the rating for node 7. */
    public int getCurrentNode7Rating() {
        return currentNode7Rating;
    }

    /** Set the rating for node 7. */
    public void setCurrentNode7Rating(int passedCurrentNode7Rating) {
        this.currentNode7Rating = passedCurrentNode7Rating;
    }

    /** Get the rating for node 23. */
    public int getCurrentNode23Rating() {
        return currentNode23Rating;
    }

    /** Set the rating for node 23. */
    public void setCurrentNode23Rating(int passedCurrentNode23Rating) {
        this.currentNode23Rating = passedCurrentNode23Rating;
    }

    /** Get the rating for node 8. */
    public int getCurrentNode8Rating() {
        return currentNode8Rating;
    }

    /** Set the rating for node 8. */
    public void setCurrentNode8Rating(int passedCurrentNode8Rating) {
        this.currentNode8Rating = passedCurrentNode8Rating;
    }

    /** Get the rating for node 9. */
    public int getCurrentNode9Rating() {
        return currentNode9Rating;
    }

    /** Set the rating for node 9. */
    public void setCurrentNode9Rating(int passedCurrentNode9Rating) {
        this.currentNode9Rating = passedCurrentNode9Rating;
    }

    /** Get the rating for node 10. */
    public int getCurrentNode10Rating() {
        return currentNode10Rating;
    }

    /** Set the rating for node 10. */
    public void setCurrentNode10Rating(int passedCurrentNode10Rating) {
        this.currentNode10Rating = passedCurrentNode10Rating;
    }

    /** Get the rating for node 11. */
    public int getCurrentNode11Rating() {
        return currentNode11Rating;
    }

    /** Set the rating for node 11. */
    public void setCurrentNode11Rating(int passedCurrentNode11Rating) {
        this.currentNode11Rating = passedCurrentNode11Rating;
    }

    /** Get the rating for node 12. */
    public int getCurrentNode12Rating() {
        return currentNode12Rating;
    }

    /** Set the rating for node 12. */
    public void setCurrentNode12Rating(int passedCurrentNode12Rating) {
        this.currentNode12Rating = passedCurrentNode12Rating;
    }

    /** Get the rating for node 13. */
    public int getCurrentNode13Rating() {
        return currentNode13Rating;
    }

    /** Set the rating for node 13. */
    public void setCurrentNode13Rating(int passedCurrentNode13Rating) {
        this.currentNode13Rating = passedCurrentNode13Rating;
    }

    /** Get the rating for node 14. */
    public int getCurrentNode14Rating() {
        return currentNode14Rating;
    }

    /** Set the rating for node 14. */
    public void setCurrentNode14Rating(int passedCurrentNode14Rating) {
        this.currentNode14Rating = passedCurrentNode14Rating;
    }

    /** Get the rating for node 15. */
    public int getCurrentNode15Rating() {
        return currentNode15Rating;
    }

    /** Set the rating for node 15. */
    public void setCurrentNode15Rating(int passedCurrentNode15Rating) {
        this.currentNode15Rating = passedCurrentNode15Rating;
    }

    /** Get the rating for node 16. */
    public int getCurrentNode16Rating() {
        return currentNode16Rating;
    }

    /** Set the rating for node 16. */
    public void setCurrentNode16Rating(int passedCurrentNode16Rating) {
        this.currentNode16Rating = passedCurrentNode16Rating;
    }

    /** Get the rating for node 17. */
    public int getCurrentNode17Rating() {
        return currentNode17Rating;
    }

    /** Set the rating for node 17. */
    public void setCurrentNode17Rating(int passedCurrentNode17Rating) {
        this.currentNode17Rating = passedCurrentNode17Rating;
    }

    /** Get the rating for node 18. */
    public int getCurrentNode18Rating() {
        return currentNode18Rating;
    }

    /** Set the rating for node 18. */
    public void setCurrentNode18Rating(int passedCurrentNode18Rating) {
        this.currentNode18Rating = passedCurrentNode18Rating;
    }

    /** Get the rating for node 19. */
    public int getCurrentNode19Rating() {
        return currentNode19Rating;
    }

    /** Set the rating for node 19. */
    public void setCurrentNode19Rating(int passedCurrentNode19Rating) {
        this.currentNode19Rating = passedCurrentNode19Rating;
    }

    /** Get the rating for node 20. */
    public int getCurrentNode20Rating() {
        return currentNode20Rating;
    }

    /** Set the rating for node 20. */
    public void setCurrentNode20Rating(int passedCurrentNode20Rating) {
        this.currentNode20Rating = passedCurrentNode20Rating;
    }

    /** Get the rating for node 21. */
    public int getCurrentNode21Rating() {
        return currentNode21Rating;
    }

    /** Set the rating for node 21. */
    public void setCurrentNode21Rating(int passedCurrentNode21Rating) {
        this.currentNode21Rating = passedCurrentNode21Rating;
    }

    /** Get the rating for node 22. */
    public int getCurrentNode22Rating() {
        return currentNode22Rating;
    }

    /** Set the rating for node 22. */
    public void setCurrentNode22Rating(int passedCurrentNode22Rating) {
        this.currentNode22Rating = passedCurrentNode22Rating;
    }

    /** Get whether the battle has been completed. */
    public int getBattleCompleted() {
        return battlecompleted;
    }

    /** Set whether the battle has been completed. */
    public void setBattleCompleted(int passedBattleCompleted) {
        this.battlecompleted = passedBattleCompleted;
    }

}
