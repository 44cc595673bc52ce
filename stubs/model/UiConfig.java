// Stand-in for the UpdateAppUtils library, which no registry serves: how the update dialog looks.
package model;

public class UiConfig {

    public String uiType;
    public int customLayoutId;
    public String updateBtnText;
    public String downloadingBtnText;

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }

    // A layout with the ids tv_update_title, tv_update_content and btn_update_sure.
    public void setCustomLayoutId(int customLayoutId) {
        this.customLayoutId = customLayoutId;
    }

    public void setUpdateBtnText(String updateBtnText) {
        this.updateBtnText = updateBtnText;
    }

    public void setDownloadingBtnText(String downloadingBtnText) {
        this.downloadingBtnText = downloadingBtnText;
    }
}
