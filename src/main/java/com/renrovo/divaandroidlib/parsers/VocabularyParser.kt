/*
 * parse reads language and alphabet from the document root and adds one Word per word element with
 * a non-empty code; any failure, including a missing root, leaves as a ParseException wrapping the
 * cause.
 */
package com.renrovo.divaandroidlib.parsers

import com.renrovo.divaandroidlib.models.VocabularyModel

/**
 * Parses a vocabulary document:
 * <vocabulary language=".." alphabet=".."><words><word code=".." abbreviation="..">text</word>...</words></vocabulary>
 * Words without a code are skipped.
 */
class VocabularyParser(private val origin: String) : Parser<VocabularyModel> {

    @Throws(ParseException::class)
    override fun parse(): VocabularyModel {
        try {
            val root = ParserUtils.getDocument(origin).documentElement ?: throw Exception("empty vocabulary")
            val model = VocabularyModel(root.getAttributeOrElse("language", ""), root.getAttributeOrElse("alphabet", ""))
            // Word elements under words are preferred; only when that finds none does it fall back
            // to a plain word lookup from the root.
            val words = root.findIgnoreCaseAll("words", "word").ifEmpty { root.findIgnoreCaseAll("word") }
            for (node in words) {
                // An empty code attribute is treated like a missing one.
                val code = node.getAttributeOrNull("code")?.takeIf { it.isNotEmpty() } ?: continue
                model.addWord(VocabularyModel.Word(code, node.getAttributeOrNull("abbreviation"), node.textContent ?: ""))
            }
            return model
        } catch (e: Exception) {
            throw ParseException(e)
        }
    }
}
