/*
 * Contract for objects notified through update with an ObserverSubject argument.
 */
package com.DrariVan.BioSwordSaga;

public interface Observer {

    public void update(ObserverSubject subject);


}
