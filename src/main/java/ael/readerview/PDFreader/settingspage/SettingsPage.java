/*
 * Lays out the PDF reader's settings panel. A localized title sits on top, and a padded VBox with
 * the zoom and social-share controls fills the center. The panel is fixed to a quarter of the
 * parent window's width. The constructor builds the controls, then the controller that listens on
 * them, then the layout. dispose() detaches the controller before disposing the controls.
 */
package ael.readerview.PDFreader.settingspage;

import ael.customdesign.Zoom;
import ael.main.MainView;
import ael.readerview.PDFreader.PdfReaderController;
import ael.socialmediashare.SocialMediaShare;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.VBox;

public class SettingsPage extends BorderPane {

    private VBox pgProperties;
    private Label pgTitle;
    private Zoom zoom;
    private SocialMediaShare sms;
    private PdfReaderController pdfReaderControler;
    private MainView mv;
    private SettingsPageController settingPgControler;

    public SettingsPage(PdfReaderController pdfreaderControl) {
        pdfReaderControler = pdfreaderControl;
        mv = pdfreaderControl.getPdfReaderView().getLektz_PC_ReaderClass();
        pgProperties = new VBox();
        pgTitle = new Label();
        zoom = new Zoom(mv.cv);
        sms = new SocialMediaShare(mv.cv);
        // zoom and sms must already exist, because the controller attaches its mouse handler to
        // them while it is being constructed.
        settingPgControler = new SettingsPageController(this, pdfReaderControler);
        createSettingsPage();
    }

    private void createSettingsPage() {
        clearSettingsPage();
        setSize();
        buildPageTitle();
        buildSettingProperties();
    }

    private void setSize() {
        // Minimum and maximum are equal, so the width is pinned. For example, a 1200-wide window
        // gives 300. The width is read once here and not updated when the window resizes.
        double minWidth = mv.getMainClass().getParentWindow().getWidth() / 4;
        double maxWidth = mv.getMainClass().getParentWindow().getWidth() / 4;
        setMinWidth(minWidth);
        setMaxWidth(maxWidth);
    }

    private void clearSettingsPage() {
        // This removes any earlier title and content so that a rebuild does not duplicate nodes.
        getChildren().clear();
        pgProperties.getChildren().clear();
    }

    private void buildPageTitle() {
        mv.txtSettings.setLabelStyle(pgTitle, 15, "#003369", 3);
        pgTitle.setText(mv.cv.langFileHM.get("Settings"));
        setTop(pgTitle);
    }

    private void buildSettingProperties() {
        pgProperties.setPadding(new Insets(20, 25, 0, 25));
        pgProperties.setSpacing(20);
        pgProperties.getChildren().addAll(new Node[]{zoom, sms});
        setPadding(new Insets(5, 0, 0, 5));
        setCenter(pgProperties);
    }

    public Zoom getZoom() {
        return zoom;
    }

    public SocialMediaShare getSocialMediaShare() {
        return sms;
    }

    public MainView getMv() {
        return mv;
    }

    public void setMv(MainView mv) {
        this.mv = mv;
    }

    public void dispose() {
        // The controller goes first so it can remove its handler from zoom and sms while they are
        // still set.
        settingPgControler.dispose();
        zoom.dispose();
        sms.dispose();
        pgTitle = null;
        pgProperties = null;
        mv = null;
        pdfReaderControler = null;
        settingPgControler = null;
        zoom = null;
        sms = null;
    }
}
