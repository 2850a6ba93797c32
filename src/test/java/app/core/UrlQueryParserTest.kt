package app.core

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The query parser that the app's own escort:// links go through. */
class UrlQueryParserTest {
    @Test
    fun miniProgramLinkKeepsBase64PaddingInThePath() {
        val route = "escort://wx.mini.program?programId=gh_123&type=2&path=cGFnZXMvaW5kZXg="
        val params = UrlQueryParser.getParamsFromQuery(route.substringAfter("?"))!!
        assertEquals("gh_123", params["programId"])
        assertEquals("2", params["type"])
        assertEquals("cGFnZXMvaW5kZXg=", params["path"])
    }

    @Test
    fun pageLinksGiveTheirParametersAndAnEmptyQueryGivesNone() {
        assertEquals("community", UrlQueryParser.parse("page=community")!!["page"])
        val params = UrlQueryParser.parse("id=12&&title=使用手册&flag")!!
        assertEquals(mapOf("id" to "12", "title" to "使用手册", "flag" to ""), params)
        assertNull(UrlQueryParser.parse(null))
        assertNull(UrlQueryParser.parse(" "))
    }
}
