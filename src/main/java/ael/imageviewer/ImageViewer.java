/*
 * Stores a MainView and an image path, then initViewer passes both to a new Viewer and shows it.
 */
package ael.imageviewer;

import ael.main.MainView;

public class ImageViewer {
    
    private String path;
    private MainView mv;
    
    public ImageViewer(MainView MV){
        mv = MV;
    }
    
    public void setImgFilePath(String src) {
          path = src;
    }
    
    public void initViewer() {
        Viewer viewer = new Viewer(mv, path);
        viewer.showViewer();
    }
    
}
