package text

/** What a text sticker shows: its words, colour and size. */
class AddTextProperties(
    var text: String = "",
    var textColor: Int = 0xFFFFFFFF.toInt(),
    var textSize: Float = 60f,
)
