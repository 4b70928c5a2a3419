/*
 * Plugs into Retrofit as a converter factory that claims only two response types and returns null
 * for all others, so Retrofit asks the next factory. The search converter cuts the embedded
 * initial-data JSON out of an HTML page with a regex and lets Gson map it. It then walks the
 * nested renderer objects to build MusicEntity rows with id, title, author and length. The
 * suggestion converter streams the XML through Android's pull parser and collects the data
 * attributes. Both converters always return a non-null entity, even when the body holds nothing
 * usable.
 */
package app.net.converter;

import android.util.Xml;

import com.free.mp3.entity.SearchEntity;
import com.free.mp3.entity.SearchEntity.ContentsDTO.TwoColumnSearchResultsRendererDTO.PrimaryContentsDTO.SectionListRendererDTO.ContentsDTO2;
import com.free.mp3.entity.SearchEntity.ContentsDTO.TwoColumnSearchResultsRendererDTO.PrimaryContentsDTO.SectionListRendererDTO.ContentsDTO2.ItemSectionRendererDTO.ContentsDTO3;
import com.free.mp3.entity.SearchEntity.ContentsDTO.TwoColumnSearchResultsRendererDTO.PrimaryContentsDTO.SectionListRendererDTO.ContentsDTO2.ItemSectionRendererDTO.ContentsDTO3.VideoRendererDTO;
import com.free.mp3.entity.SuggestEntity;
import com.free.mp3.entity.greendao.MusicEntity;
import com.google.gson.Gson;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads the two answers that are not JSON: the search page (SearchEntity from its ytInitialData)
 * and the toolbar suggestion XML (SuggestEntity). Any other type is left to the next factory.
 */
public class SearchConverterFactory extends Converter.Factory {
    /**
     * Shared Gson that the factory passes to each new SearchResponseConverter it creates.
     */
    public final Gson gson;

    public SearchConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Types are compared by identity, so only the exact class matches; any other Type,
        // including a parameterized one, falls through to null.
        if (type == SearchEntity.class) return new SearchResponseConverter(gson);
        if (type == SuggestEntity.class) return new SuggestResponseConverter();
        return null;
    }

    /**
     * The page's "var ytInitialData = {...};" is read with SearchEntity's nesting; each
     * videoRenderer with a videoId becomes one MusicEntity.
     */
    public static class SearchResponseConverter implements Converter<ResponseBody, SearchEntity> {
        /**
         * DOTALL lets the JSON span lines. The lazy {.*?} grows until it reaches a '};' followed
         * by optional whitespace and </script>, so a '};' inside the JSON does not end the match.
         */
        public static final Pattern INITIAL_DATA = Pattern.compile("var ytInitialData\\s*=\\s*(\\{.*?\\});\\s*</script>", Pattern.DOTALL);
        public final Gson gson;

        public SearchResponseConverter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public SearchEntity convert(ResponseBody value) throws IOException {
            // value.string() reads the whole body into memory and consumes it, so the body can be
            // read only once.
            Matcher matcher = INITIAL_DATA.matcher(value.string());
            // When no script matches, an empty SearchEntity is used, so the null checks below
            // simply leave the song list empty.
            SearchEntity searchEntity = matcher.find() ? gson.fromJson(matcher.group(1), SearchEntity.class) : new SearchEntity();
            List<MusicEntity> list = new ArrayList<>();
            // Any level of this path can be absent in the JSON, so each getter is checked before
            // looping; a single null leaves the list empty.
            if (searchEntity.getContents() != null && searchEntity.getContents().getTwoColumnSearchResultsRenderer() != null
                    && searchEntity.getContents().getTwoColumnSearchResultsRenderer().getPrimaryContents() != null
                    && searchEntity.getContents().getTwoColumnSearchResultsRenderer().getPrimaryContents().getSectionListRenderer() != null
                    && searchEntity.getContents().getTwoColumnSearchResultsRenderer().getPrimaryContents().getSectionListRenderer().getContents() != null) {
                for (ContentsDTO2 section : searchEntity.getContents().getTwoColumnSearchResultsRenderer().getPrimaryContents().getSectionListRenderer().getContents()) {
                    // Sections with no itemSectionRenderer, or with no contents, are skipped.
                    if (section.getItemSectionRenderer() == null || section.getItemSectionRenderer().getContents() == null) continue;
                    for (ContentsDTO3 item : section.getItemSectionRenderer().getContents()) {
                        VideoRendererDTO video = item.getVideoRenderer();
                        // Items that are not videos, or that have no videoId, never become songs;
                        // the videoId becomes the song's id.
                        if (video == null || video.getVideoId() == null) continue;
                        MusicEntity musicEntity = new MusicEntity();
                        musicEntity.setId(video.getVideoId());
                        // Title and author arrive as runs of text fragments, which are joined in
                        // order with no separator; missing runs give an empty string, never null.
                        StringBuilder title = new StringBuilder();
                        if (video.getTitle() != null && video.getTitle().getRuns() != null) {
                            for (VideoRendererDTO.TitleDTO.RunsDTO run : video.getTitle().getRuns()) title.append(run.getText());
                        }
                        musicEntity.setTitle(title.toString());
                        StringBuilder author = new StringBuilder();
                        if (video.getOwnerText() != null && video.getOwnerText().getRuns() != null) {
                            for (VideoRendererDTO.OwnerTextDTO.RunsDTO run : video.getOwnerText().getRuns()) author.append(run.getText());
                        }
                        musicEntity.setAuthor(author.toString());
                        if (video.getLengthText() != null && video.getLengthText().getSimpleText() != null) {
                            // "m:ss" or "h:mm:ss"; the duration is kept in milliseconds.
                            long seconds = 0;
                            for (String part : video.getLengthText().getSimpleText().split(":")) {
                                // Each part multiplies the running total by 60 before adding:
                                // '3:25' gives 3*60+25 = 205 s, and '1:02:03' gives (1*60+2)*60+3
                                // = 3723 s, stored as 3723000 ms. A non-numeric part makes
                                // parseLong throw NumberFormatException.
                                seconds = seconds * 60 + Long.parseLong(part.trim());
                            }
                            // The raw text is kept for display next to the computed duration;
                            // without lengthText, both stay unset.
                            musicEntity.setTime(video.getLengthText().getSimpleText());
                            musicEntity.setDuration(seconds * 1000);
                        }
                        list.add(musicEntity);
                    }
                }
            }
            // The list is attached even when it is empty, so callers get an empty list rather than
            // null.
            searchEntity.setMusicEntityList(list);
            return searchEntity;
        }
    }

    /**
     * Toolbar XML: each &lt;suggestion data=".."/&gt; is one suggestion, in order.
     */
    public static class SuggestResponseConverter implements Converter<ResponseBody, SuggestEntity> {
        @Override
        public SuggestEntity convert(ResponseBody value) throws IOException {
            List<String> list = new ArrayList<>();
            try {
                XmlPullParser parser = Xml.newPullParser();
                // charStream decodes the body with its charset, and the loop pulls events until
                // END_DOCUMENT.
                parser.setInput(value.charStream());
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.START_TAG && "suggestion".equals(parser.getName())) {
                        // A null namespace looks the attribute up by its plain name; a suggestion
                        // tag with no data attribute adds null to the list.
                        list.add(parser.getAttributeValue(null, "data"));
                    }
                }
            } catch (XmlPullParserException e) {
                // Parse errors are wrapped in IOException, the only checked exception convert
                // declares, so Retrofit reports them as a failed call.
                throw new IOException(e);
            }
            SuggestEntity suggestEntity = new SuggestEntity();
            suggestEntity.setData(list);
            return suggestEntity;
        }
    }
}
