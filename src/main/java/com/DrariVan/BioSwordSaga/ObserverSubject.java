/*
 * Contract for objects that register and unregister Observer instances.
 */
package com.DrariVan.BioSwordSaga;

public interface ObserverSubject {

     void addObserver(Observer observer);
     void removeObserver(Observer observer);

}
