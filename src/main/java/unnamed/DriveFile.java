package unnamed;

import java.util.List;

/**
 * Metadata of one file on Drive (REST v3 "File" resource, the fields the sync asks for).
 */
public final class DriveFile {
    private String id;
    private String name;
    private String mimeType;
    private List<String> parents;
    private String modifiedTime;
    private Long size;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getMimeType() { return mimeType; }
    public void setMimeType(String mimeType) { this.mimeType = mimeType; }
    public List<String> getParents() { return parents; }
    public void setParents(List<String> parents) { this.parents = parents; }
    /** RFC 3339 time of the last change. */
    public String getModifiedTime() { return modifiedTime; }
    public Long getSize() { return size; }
}
