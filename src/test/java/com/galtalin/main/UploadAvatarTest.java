/*
 * Registers a user, gives UserManager.updateAvatar a local file, and checks that the file is
 * renamed to a per-user name and uploaded to DictationServer.
 */
package com.galtalin.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galtalin.data.ServerTestBase;
import com.galtalin.data.UserInfoHolder;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;

public class UploadAvatarTest extends ServerTestBase {

    @Test
    public void theAvatarIsRenamedForTheUserAndUploaded() throws Exception {
        final boolean[] registered = new boolean[1];
        UserManager.registerRetries = 0;
        UserManager.registerUser(app, app, "小红", () -> registered[0] = true, null);
        waitFor(() -> registered[0]);
        UserInfoHolder user = app.getUserInfoDb();
        File avatar = new File(app.getFilesDir(), "avatar");
        // Three bytes, so the length of the served file shows that this content was uploaded.
        Files.write(avatar.toPath(), new byte[] { 1, 2, 3 });

        UserManager.updateAvatar(app, avatar.getAbsolutePath());
        File renamed = new File(app.getFilesDir(), "a_" + user.getId() + ".jpg");
        // The stored avatar path points at a_ plus the user id plus .jpg in the files directory.
        assertEquals(renamed.getAbsolutePath(), user.getAvatar());
        assertTrue(renamed.isFile());
        // The test waits for avatar_updated to turn false, which is its sign that the upload has
        // finished.
        waitFor(() -> !user.getUserInfo().optBoolean("avatar_updated"));
        // Read back over plain HTTP from the server's files path, named .png while the local copy
        // is .jpg.
        byte[] served = new URL(server.getUrl() + "/files/avatar/" + user.getId() + ".png").openStream().readAllBytes();
        assertEquals(3, served.length);
    }
}
