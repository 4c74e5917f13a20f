/*
 * Function object that maps any item, including null, to a null key.
 */
package com.garvovel.plantphoto.ui.screen.garden.garden_my_plants

private object DefaultItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
