/*
 * Holds a named path as an array of PathDataNode commands. Copying makes new node objects, and
 * setPathData updates the existing nodes in place when the new data has the same shape.
 */
package unnamed;

public abstract class VectorPath extends PathShape {
    public String pathName;
    public PathDataNode[] pathData;
    public int pathMode;

    /**
     * Deep copy: every node is rebuilt with PathDataNode's copy constructor, so the two paths
     * share no node objects.
     */
    public VectorPath(VectorPath path) {
        this.pathData = null;
        this.pathMode = 0;
        this.pathName = path.pathName;
        PathDataNode[] original = path.pathData;
        PathDataNode[] pathDataNode = new PathDataNode[original.length];
        for (int i = 0; i < original.length; i++) {
            pathDataNode[i] = new PathDataNode(original[i]);
        }
        this.pathData = pathDataNode;
    }

    public PathDataNode[] getPathData() {
        return this.pathData;
    }

    public String getPathName() {
        return this.pathName;
    }

    public void setPathData(PathDataNode[] pathDataNodeArr) {
        PathDataNode[] pathDataNodeArr2 = this.pathData;
        // The in-place update applies only when both arrays exist, have equal length, and each
        // pair of nodes has the same command and parameter count.
        if (pathDataNodeArr2 != null && pathDataNodeArr != null && pathDataNodeArr2.length == pathDataNodeArr.length) {
            int i = 0;
            while (true) {
                if (i >= pathDataNodeArr2.length) {
                    break;
                }
                if (pathDataNodeArr2[i].command != pathDataNodeArr[i].command || pathDataNodeArr2[i].params.length != pathDataNodeArr[i].params.length) {
                    break;
                }
                i++;
            }
            // Same commands and parameter counts: copy the values in place
            if (i >= pathDataNodeArr2.length) {
                for (int i1 = 0; i1 < pathDataNodeArr.length; i1++) {
                    pathDataNodeArr2[i1].command = pathDataNodeArr[i1].command;
                    for (int i2 = 0; i2 < pathDataNodeArr[i1].params.length; i2++) {
                        pathDataNodeArr2[i1].params[i2] = pathDataNodeArr[i1].params[i2];
                    }
                }
                return;
            }
        }
        // Any difference in shape builds a fresh array of copied nodes, so this path never keeps
        // the caller's node objects.
        PathDataNode[] pathDataNode = new PathDataNode[pathDataNodeArr.length];
        for (int i2 = 0; i2 < pathDataNodeArr.length; i2++) {
            pathDataNode[i2] = new PathDataNode(pathDataNodeArr[i2]);
        }
        this.pathData = pathDataNode;
    }

    public VectorPath() {
        this.pathData = null;
        this.pathMode = 0;
    }
}
