/*
 * Mirrors a deeply nested search-results JSON so Gson can read it, and keeps a separate
 * MusicEntity list that its setter fills. Reaching one result means following contents,
 * twoColumnSearchResultsRenderer, primaryContents and sectionListRenderer. From there it goes
 * through that renderer's contents list, each entry's itemSectionRenderer and its contents list,
 * and each entry's videoRenderer. Each level stays null when its key is missing, and Gson drops
 * keys with no matching field, so a reader checks every step.
 */
package com.free.mp3.entity;

import com.free.mp3.entity.greendao.MusicEntity;

import java.util.List;

public class SearchEntity {


    private ContentsDTO contents;
    /**
     * Not part of the nested JSON path. It stands beside it and is null unless the setter or a
     * matching key fills it.
     */
    private List<MusicEntity> musicEntityList;

    public ContentsDTO getContents() {
        return contents;
    }

    public List<MusicEntity> getMusicEntityList() {
        return musicEntityList;
    }

    public void setContents(ContentsDTO contents) {
        this.contents = contents;
    }

    public void setMusicEntityList(List<MusicEntity> musicEntityList) {
        this.musicEntityList = musicEntityList;
    }

    /**
     * Top of the path. Keys other than twoColumnSearchResultsRenderer are dropped, so a reply laid
     * out differently yields an object whose single field is null.
     */
    public static class ContentsDTO {

        private TwoColumnSearchResultsRendererDTO twoColumnSearchResultsRenderer;

        public TwoColumnSearchResultsRendererDTO getTwoColumnSearchResultsRenderer() {
            return twoColumnSearchResultsRenderer;
        }

        public void setTwoColumnSearchResultsRenderer(TwoColumnSearchResultsRendererDTO twoColumnSearchResultsRenderer) {
            this.twoColumnSearchResultsRenderer = twoColumnSearchResultsRenderer;
        }

        /**
         * Holds only primaryContents. Any sibling keys in the reply are not read.
         */
        public static class TwoColumnSearchResultsRendererDTO {

            private PrimaryContentsDTO primaryContents;

            public PrimaryContentsDTO getPrimaryContents() {
                return primaryContents;
            }

            public void setPrimaryContents(PrimaryContentsDTO primaryContents) {
                this.primaryContents = primaryContents;
            }

            /**
             * Holds only sectionListRenderer, the object that carries the first list level.
             */
            public static class PrimaryContentsDTO {

                private SectionListRendererDTO sectionListRenderer;

                public SectionListRendererDTO getSectionListRenderer() {
                    return sectionListRenderer;
                }

                public void setSectionListRenderer(SectionListRendererDTO sectionListRenderer) {
                    this.sectionListRenderer = sectionListRenderer;
                }

                /**
                 * Here contents is a list, unlike the single object at the top. Entries keep their
                 * JSON order, and an entry without itemSectionRenderer keeps that field null.
                 */
                public static class SectionListRendererDTO {
                    private List<ContentsDTO2> contents;

                    public List<ContentsDTO2> getContents() {
                        return contents;
                    }

                    public void setContents(List<ContentsDTO2> contents) {
                        this.contents = contents;
                    }

                    /**
                     * One section entry. A loop over the section list must skip entries whose
                     * itemSectionRenderer is null.
                     */
                    public static class ContentsDTO2 {

                        private ItemSectionRendererDTO itemSectionRenderer;

                        public ItemSectionRendererDTO getItemSectionRenderer() {
                            return itemSectionRenderer;
                        }

                        public void setItemSectionRenderer(ItemSectionRendererDTO itemSectionRenderer) {
                            this.itemSectionRenderer = itemSectionRenderer;
                        }

                        /**
                         * Second list level. Each ContentsDTO3 entry holds at most one
                         * videoRenderer, and entries shaped differently leave it null.
                         */
                        public static class ItemSectionRendererDTO {
                            private List<ContentsDTO3> contents;

                            public List<ContentsDTO3> getContents() {
                                return contents;
                            }

                            public void setContents(List<ContentsDTO3> contents) {
                                this.contents = contents;
                            }

                            /**
                             * One item entry. A null videoRenderer here marks an entry of another
                             * shape, not an error.
                             */
                            public static class ContentsDTO3 {

                                private VideoRendererDTO videoRenderer;

                                public VideoRendererDTO getVideoRenderer() {
                                    return videoRenderer;
                                }

                                public void setVideoRenderer(VideoRendererDTO videoRenderer) {
                                    this.videoRenderer = videoRenderer;
                                }

                                /**
                                 * The leaf for one result. videoId is a plain string, while
                                 * lengthText, ownerText and title are wrapper objects, and badges
                                 * is a list that is null, not empty, when the key is absent.
                                 */
                                public static class VideoRendererDTO {

                                    private LengthTextDTO lengthText;
                                    private OwnerTextDTO ownerText;
                                    private TitleDTO title;
                                    private String videoId;
                                    private List<BadgesDTO> badges;

                                    public LengthTextDTO getLengthText() {
                                        return lengthText;
                                    }

                                    public OwnerTextDTO getOwnerText() {
                                        return ownerText;
                                    }

                                    public TitleDTO getTitle() {
                                        return title;
                                    }

                                    public String getVideoId() {
                                        return videoId;
                                    }

                                    public List<BadgesDTO> getBadges() {
                                        return badges;
                                    }

                                    public void setLengthText(LengthTextDTO lengthText) {
                                        this.lengthText = lengthText;
                                    }

                                    public void setOwnerText(OwnerTextDTO ownerText) {
                                        this.ownerText = ownerText;
                                    }

                                    public void setTitle(TitleDTO title) {
                                        this.title = title;
                                    }

                                    public void setVideoId(String videoId) {
                                        this.videoId = videoId;
                                    }

                                    public void setBadges(List<BadgesDTO> badges) {
                                        this.badges = badges;
                                    }

                                    /**
                                     * Holds the length only as display text in simpleText. Nothing
                                     * here parses it into a number.
                                     */
                                    public static class LengthTextDTO {

                                        private String simpleText;

                                        public String getSimpleText() {
                                            return simpleText;
                                        }

                                        public void setSimpleText(String simpleText) {
                                            this.simpleText = simpleText;
                                        }
                                    }

                                    /**
                                     * Text is held as a list of runs rather than one string, so a
                                     * reader picks or joins the entries itself. A null or empty
                                     * list leaves no text.
                                     */
                                    public static class OwnerTextDTO {
                                        private List<RunsDTO> runs;

                                        public List<RunsDTO> getRuns() {
                                            return runs;
                                        }

                                        public void setRuns(List<RunsDTO> runs) {
                                            this.runs = runs;
                                        }

                                        /**
                                         * Declared separately from TitleDTO.RunsDTO, though both
                                         * hold one text field, so the two types cannot be swapped
                                         * for each other in code.
                                         */
                                        public static class RunsDTO {

                                            private String text;

                                            public String getText() {
                                                return text;
                                            }

                                            public void setText(String text) {
                                                this.text = text;
                                            }
                                        }
                                    }

                                    /**
                                     * Same shape as OwnerTextDTO: the title arrives as a runs list
                                     * whose entries each carry one text string.
                                     */
                                    public static class TitleDTO {
                                        private List<RunsDTO> runs;

                                        public List<RunsDTO> getRuns() {
                                            return runs;
                                        }

                                        public void setRuns(List<RunsDTO> runs) {
                                            this.runs = runs;
                                        }

                                        public static class RunsDTO {

                                            private String text;

                                            public String getText() {
                                                return text;
                                            }

                                            public void setText(String text) {
                                                this.text = text;
                                            }
                                        }
                                    }

                                    /**
                                     * Each badge wraps a metadataBadgeRenderer whose only read
                                     * field is style. Other badge keys are dropped.
                                     */
                                    public static class BadgesDTO {

                                        private MetadataBadgeRenderer metadataBadgeRenderer;

                                        public MetadataBadgeRenderer getMetadataBadgeRenderer() {
                                            return metadataBadgeRenderer;
                                        }

                                        public void setMetadataBadgeRenderer(MetadataBadgeRenderer metadataBadgeRenderer) {
                                            this.metadataBadgeRenderer = metadataBadgeRenderer;
                                        }

                                        public static class MetadataBadgeRenderer {

                                            private String style;

                                            public String getStyle() {
                                                return style;
                                            }

                                            public void setStyle(String style) {
                                                this.style = style;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
