package uk.co.lorvinix.android.data.levels.model

/**
 * How a level node is shown and edited; LevelNode.type picks one from the node's data.
 */
enum class LevelItemType {
    group,
    confirmation,
    enum,
    bitmask,
    date,
    time,
    program,
    text,
    number,
}
