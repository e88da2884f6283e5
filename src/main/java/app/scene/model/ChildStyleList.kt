/*
 * A mutable ArrayList of ParkDataListItem entries under its own class name.
 */
package app.scene.model

class ChildStyleList : ArrayList<ParkDataListItem>()
