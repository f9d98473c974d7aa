/*
 * Resolves which publisher account an app belongs to and which contact email that account uses.
 * getAccountForPackage tries seven exact-match package lists in a fixed order and returns the
 * account name of the first list that contains the package. getEmailForAccount then turns such a
 * name into an email address. Every name getAccountForPackage can return has a matching case in
 * getEmailForAccount, so chaining the two fails only when the package itself is unknown. Both
 * lookups throw rather than return null for unknown input, each with its own exception type.
 */
package com.lw.internalmarkiting.accounts;

import com.lw.internalmarkiting.error.ResourceException;
import com.lw.internalmarkiting.error.ViewBindingException;

public class AccountLookup {

    /**
     * Matches the account name exactly and case-sensitively, so a name with different spacing or
     * case falls to the default and throws ResourceException. Passing null makes the String switch
     * throw NullPointerException before any case is tested.
     */
    static String getEmailForAccount(String account) {
        switch (account) {
            case "Lash Pash Apps":
                return "publisher-a@mail.example";

            case "Logic Worms Apps":
                return "publisher-b@mail.example";

            case "Soft Technologiz":
                return "publisher-c@mail.example";

            case "Smart Gorilla":
                return "publisher-d@mail.example";

            case "Blue Ray Apps":
                return "publisher-e@mail.example";

            case "Jane Doe":
                return "jane.doe@mail.example";

            case "Technologics":
                return "publisher-f@mail.example";

            // If an account is added to getAccountForPackage without a case here, every package of
            // that account fails at this point when its email is looked up.
            default:
                throw new ResourceException("Email for this account is not found. If this is a new account then add new case for this account.");
        }
    }


    /**
     * Callers get either a non-null account name or a ViewBindingException, never null or an empty
     * result. The checks run in sequence, so a package added to two lists would resolve to
     * whichever list is checked first, with the in-house list taking priority over all others.
     */
    static String getAccountForPackage(String packageName) {
        if (isInHousePackage(packageName)) return "Logic Worms Apps";
        if (isLpaPackage(packageName)) return "Lash Pash Apps";
        if (isGwntPackage(packageName)) return "Jane Doe";
        if (isSgPackage(packageName)) return "Smart Gorilla";
        if (isBrPackage(packageName)) return "Blue Ray Apps";
        if (isStzPackage(packageName)) return "Soft Technologiz";
        if (isTcsPackage(packageName)) return "Technologics";

        // Reached only when none of the seven lists holds the exact package string, including when
        // the package string is empty.
        throw new ViewBindingException("Account Name for this package name is not found. If this is a new app then add its package name to the specific method for generating Required Account Name.");
    }

    /**
     * Each list is a fall-through switch: any listed case reaches the single return true, and
     * everything else returns false. Entries need not share a prefix, so adding a package means
     * adding its exact string to one list rather than relying on its naming.
     */
    private static boolean isLpaPackage(String packageName) {
        switch (packageName) {
            case "com.LashPashApps.DontTouchMyPhone.AntiTheftAlarm":
            case "com.lpa.screencallerid.callertheme":
            case "com.lpa.cna":
            case "com.lpa.secure.call":
            case "com.lpa.flashlight.alert.call.and.sms":
            case "com.lpa.luncher.s7.edge":
            case "com.lpa.whatsdownload.unseen":
            case "com.lpa.flash.notification":
            case "com.lpa.luncher.s6.edge":
            case "com.lpa.samsung.galaxy.s8.edge.launcher.theme":
            case "com.lpa.cartoonphotoeditor.pencilsketch.pencilart.sketchapp":
            case "com.lpa.photoeditor.collagemaker":
            case "com.lpa.video.thumbnail.maker.fb.cover.photo.creator":
            case "com.lpa.noisedetector.soundmeter.dbmeter":
                return true;

            default:
                return false;
        }
    }

    private static boolean isTcsPackage(String packageName) {
        switch (packageName) {
            case "com.technologics.ultraviolet.light.simulation.app":
            case "com.technologics.fakecallerid.prankcall.fakecall":
            case "com.allformat.video.player.app":
            case "com.technologics.social.statussaver.storysaver.downloader":
            case "com.musicplayer.equalizer.bassbooster.audioplayer":
            case "com.technologic.supercleaner.phonebooster.junkcleaner":
                return true;

            default:
                return false;
        }
    }

    /**
     * The first entry here has a different prefix from the rest of this list, which shows that a
     * package's prefix does not decide its account; only the list it appears in does.
     */
    private static boolean isStzPackage(String packageName) {
        switch (packageName) {
            case "com.logicworms.barcodereader":
            case "com.softtechnologiz.dbmeter.deciblemeter.soundmeter":
            case "com.softtechnologiz.radiationmeter.radiationdetector":
            case "com.softtechnologiz.altameter":
            case "com.softtechnologiz.fakecallerid.prankcall":
            case "com.softtechnologiz.metaldetector.goldfinder":
                return true;

            default:
                return false;
        }
    }

    private static boolean isBrPackage(String packageName) {
        switch (packageName) {
            case "com.br.call.secure.applock":
            case "com.br.flashlight.flashalert.call.and.sms":
            case "com.belnotor.face.oldfacemaker.faceapp":
            case "com.blueray.fakecalls.prankcall.fakecallerid":
            case "com.br.samsung.galaxy.j7.prime.launcher.theme":
            case "com.br.freesticker.cutestickers.stickers":
            case "com.br.spiritlevel.bubblelevel.preciselevel":
            case "com.postermaker.flyermaker.desginmaker.graphicdesign":
            case "com.br.screencallerid.callertheme.callscreen":
            case "com.br.whatsdowanload.unseen":
            case "com.statussaver.videosaver":
            case "com.br.metaldetector.goldfinder.silverfinder":
            case "com.br.caller.name.announcer":
            case "com.blueray.junkcleaner.booster.cpucooler":
            case "com.br.samsung.galaxy.s7.edge.launcher.theme":
                return true;

            default:
                return false;
        }
    }

    private static boolean isSgPackage(String packageName) {
        switch (packageName) {
            case "dev.johndoe.quotesforu":
            case "com.homeworkout.fitness.exercise.stayhome.stayfit.app":
            case "com.sg.flash.on.call.and.sms":
            case "com.sg.share.all":
            case "com.smartgorilla.drs.deletedphotorecovery.videorecovery.datarecoverysoftware":
            case "com.sg.whatsdowanload.unseen":
                return true;

            default:
                return false;
        }
    }


    /**
     * The entries use two different prefixes, and both map to the same account.
     */
    private static boolean isGwntPackage(String packageName) {
        switch (packageName) {
            case "com.janedoe.hiddenchat.nolastseen.hidestatus.unseen":
            case "com.gwnt.secure.applock":
            case "com.janedoe.fake.callerid.fakecall.prankcall.app":
            case "com.gwnt.flashlight.alert.call.and.sms":
            case "com.janedoe.uv.light.simulator.uv.camera.uv.lamp.light":
            case "com.gwnt.name.announcer":
            case "com.janedoe.frequencysound.frequencygenerator":
                return true;

            default:
                return false;
        }
    }

    /**
     * Checked first by getAccountForPackage, so an entry here wins over the same string in any
     * other list.
     */
    private static boolean isInHousePackage(String packageName) {
        switch (packageName) {
            case "com.tm.secure.call":
            case "com.tm.barcode.reader":
            case "com.food.chicken.cooking.KitchenChiefRecipes":
            case "com.uv.light.simulator.camera.affect.bulb":
            case "com.logicworms.quizzer.testskills.learn.quizapp":
            case "com.tm.caller.name.announcer":
            case "com.tapslide.slideshowmaker.photoslideshow.photovideomaker":
            case "logicwarms.com.netspeedtest":
            case "com.logicworms.toolkit.toolsbox.alltools.smarttools":
            case "com.tm.radiation.meetr":
            case "com.logicworms.liedetector":
            case "com.logicworms.freevpn.supervpn.turbovpn.proxymaster":
            case "com.tm.flashlight.call.and.sms":
                return true;

            default:
                return false;
        }
    }

}
