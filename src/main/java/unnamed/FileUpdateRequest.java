package unnamed;

/**
 * Updates a file's metadata and/or content.
 */
public final class FileUpdateRequest extends DriveRequestBase
{

    private static final String REST_PATH = "files/{fileId}";

    /**
     * Creates an update request for the specified file.
     *
     * @param adapter the {@link LegacyAdapter} that holds the service
     * @param fileId The ID of the file.
     * @param content the file content to upload
     */
    public FileUpdateRequest(LegacyAdapter adapter, java.lang.String fileId, MediaContent content)
    {
        // PATCH to "/upload/" + rootUrl + "files/{fileId}" with no request body, because the
        // content is attached as a media upload; the response parses into DriveFile.
        super((DriveService) adapter.service, "PATCH", TextJoiner.appendAll(new StringBuilder("/upload/"), ((DriveService) adapter.service).rootUrl, REST_PATH), (RequestContent) null, DriveFile.class);
        // A missing fileId fails construction before any field is set.
        ParamChecks.checkRequired("Required parameter fileId must be specified.", fileId);
        this.fileId = fileId;
        // Must run after super so the media upload attaches to this request.
        initMediaUpload(content);
    }

    @Override
    public final void setParameter(String parameterName, Object value)
    {
        putParameter(parameterName, value);
    }

    /**
     * The ID of the file.
     */
    @DefaultName
    private java.lang.String fileId;

    /**
     * A comma-separated list of parent IDs to add.
     */
    @DefaultName
    private String addParents;

    /**
     * Specifies which additional view's permissions to include in the response.
     */
    @DefaultName
    private java.lang.String includePermissionsForView;

    /**
     * A comma-separated list of IDs of labels to include.
     */
    @DefaultName
    private java.lang.String includeLabels;

    @DefaultName
    private java.lang.Boolean keepRevisionForever;

    /**
     * A comma-separated list of parent IDs to remove.
     */
    @DefaultName
    private java.lang.String removeParents;

    /**
     * A language hint for OCR processing.
     */
    @DefaultName
    private java.lang.String ocrLanguage;

    @DefaultName
    private java.lang.Boolean enforceSingleParent;

    @DefaultName
    private java.lang.Boolean useContentAsIndexableText;

    /**
     * Whether this request supports all drives.
     */
    @DefaultName
    private java.lang.Boolean supportsAllDrives;

    /**
     * Whether the requesting application supports Team Drives.
     */
    @DefaultName
    private java.lang.Boolean supportsTeamDrives;
}
