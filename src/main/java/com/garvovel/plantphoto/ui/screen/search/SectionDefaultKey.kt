package com.garvovel.plantphoto.ui.screen.search

/**
 * LazyColumn item
 * 默认 contentType
 * */
internal object SectionDefaultKey : (Any) -> Any? {
    /**
     * Returns null for every item, so all rows share one content type.
     */
    override fun invoke(item: Any) = null
}
