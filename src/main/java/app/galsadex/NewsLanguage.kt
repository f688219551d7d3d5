/*
 * Lists the supported news languages, each with a numeric code, the hl parameter value and the
 * gold and silver search queries that NewsFeedLoader sends.
 */
package app.galsadex

enum class NewsLanguage(val code: Int, val languageCode: String, val goldTitle: String, val silverTitle: String) {
    EN(0, "en", "price of gold", "silver prices"),
    DE(1, "de", "goldpreise", "silberpreis"),
    RU(2, "ru", "цены на золото", "цена серебра"),
    ZH_TW(3, "zh-TW", "黃金價格", "白銀價格"),
    ID(4, "id", "harga emas", "harga perak"),
    PL(5, "pl", "cena złota", "cena srebra"),
    KO(6, "ko", "금 시세", "은 시세"),
    JA(7, "ja", "金価格", "銀価格"),
    PT(8, "pt", "preço do ouro", "preço da prata"),
    IT(9, "it", "prezzo dell'oro", "prezzo dell'argento"),
    FR(10, "fr", "prix de l'or", "prix de l'argent"),
    UK(11, "uk", "ціна золота", "ціна срібла");

    companion object {
        /**
         * Returns the first entry with the given code, or EN when none matches; for example,
         * fromCode(42) gives EN.
         */
        fun fromCode(code: Int): NewsLanguage {
            return values().firstOrNull { it.code == code } ?: EN
        }
    }
}
