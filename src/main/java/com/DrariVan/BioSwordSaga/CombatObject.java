/*
 * Contract for combat participants whose hit point count can be read and overwritten.
 */
package com.DrariVan.BioSwordSaga;

public interface CombatObject {
	int getHitPoints();
    
	void setHitPoints(int NewHitPoints);
}
