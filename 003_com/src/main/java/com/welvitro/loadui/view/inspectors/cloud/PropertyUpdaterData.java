/*
 * Holds the agent, the EC2 provider, the initializing flag and the error set that a group of
 * property updaters share, and caches lookups so repeated calls reuse the first result. Each
 * getter loads its value on first use and keeps it, so a new instance is needed to see changed
 * remote data. Several lookups depend on others: instance types need the current image, the
 * current image needs the image list, and subnets use the agent's network id. Most loaders let
 * exceptions propagate. VPC loading instead returns null on failure, and image loading discards
 * its partial list before rethrowing.
 */
package com.welvitro.loadui.view.inspectors.cloud;

import com.eviware.loadui.util.cloud.amazon.AmazonEC2AmiInfo;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2AvailabilityZoneInfo;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2InstanceTypeInfo;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2Provider;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2RegionInfo;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2SubnetInfo;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2TagInfo;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2Utils;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2VpcInfo;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.agent.credentials.LoadCloudCredentialProfile;
import com.welvitro.load.impl.facade.agent.LoadAmazonAgentImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Container for data shared between cloud agent property updaters
 */
public class PropertyUpdaterData
{
    /**
     * Given to the default image when it is found, replacing its own name, so the drop-down shows
     * a fixed label.
     */
    private static final String IMAGE_COMMON_DEFAULT_NAME = "SmartBear LoadUI Agent";

    /**
     * The default image is recognized by an exact match on this description; its version text is
     * the same value as TAG_AGENT_VERSION_VALUE.
     */
    private static final String IMAGE_DEFAULT_DESCRIPTION = String.format("Type=LoadUI Agent;Agent version=%s", "74");

    /**
     * Name and value pairs an owned image must carry, both matched exactly, to be listed.
     */
    private static final String TAG_TYPE_NAME = "Type";
    private static final String TAG_TYPE_VALUE = "LoadUI Agent";
    private static final String TAG_AGENT_VERSION_NAME = "Agent version";
    private static final String TAG_AGENT_VERSION_VALUE = "74";

    //---------------------------------------------------------------------------------------------

    private final LoadTestFacade loadTestFacade;
    private final LoadAmazonAgentImpl loadCloudAgent;
    private final AmazonEC2Provider amazonEC2;
    /**
     * Fixed at construction; isRegularUpdate is its inverse and tells updaters whether to toggle
     * their controls.
     */
    private final boolean initializing;
    /**
     * Passed in by the caller; updaters add messages to it, and this class only hands it out.
     */
    private final Set<String> errorList;

    /**
     * Caches start as null, and null means not yet loaded, so a loader that yields null is called
     * again on the next access.
     */
    private List<LoadCloudCredentialProfile> credentialProfiles = null;
    private AmazonEC2RegionInfo currentRegionInfo = null;
    private List<AmazonEC2RegionInfo> regionsInfo = null;
    private List<AmazonEC2VpcInfo> vpcsInfo = null;
    private List<AmazonEC2AvailabilityZoneInfo> zonesInfo = null;
    private List<AmazonEC2SubnetInfo> subnetsInfo = null;
    private AmazonEC2AmiInfo currentImageInfo = null;
    private List<AmazonEC2AmiInfo> imagesInfo = null;
    private List<AmazonEC2InstanceTypeInfo> instanceTypesInfo = null;

    //---------------------------------------------------------------------------------------------

    public PropertyUpdaterData(@Nonnull LoadTestFacade loadTestFacade, @Nonnull LoadAmazonAgentImpl loadCloudAgent,
                               @Nonnull AmazonEC2Provider amazonEC2, boolean initializing, @Nonnull Set<String> errorList)
    {
        this.loadTestFacade = loadTestFacade;
        this.loadCloudAgent = loadCloudAgent;
        this.amazonEC2 = amazonEC2;
        this.initializing = initializing;
        this.errorList = errorList;
    }

    //---------------------------------------------------------------------------------------------

    public LoadTestFacade getLoadTestFacade()
    {
        return loadTestFacade;
    }

    //---------------------------------------------------------------------------------------------

    public LoadAmazonAgentImpl getLoadCloudAgent()
    {
        return loadCloudAgent;
    }

    public AmazonEC2Provider getAmazonEC2()
    {
        return amazonEC2;
    }

    //---------------------------------------------------------------------------------------------

    public boolean isInitializing()
    {
        return initializing;
    }

    public boolean isRegularUpdate()
    {
        return !initializing;
    }

    //---------------------------------------------------------------------------------------------

    public Set<String> getErrorList()
    {
        return errorList;
    }

    //---------------------------------------------------------------------------------------------

    public List<LoadCloudCredentialProfile> getCredentialProfiles()
    {
        if (credentialProfiles == null)
        {
            // The list returned by the facade is stored and handed out as is.
            credentialProfiles = loadTestFacade.getCloudAgents().getCredentials().getCredentialProfiles();
        }

        return credentialProfiles;
    }

    //---------------------------------------------------------------------------------------------

    public AmazonEC2RegionInfo getCurrentRegionInfo() throws Exception
    {
        if (currentRegionInfo == null)
        {
            currentRegionInfo = amazonEC2.getCurrentRegionInfo();
        }

        return currentRegionInfo;
    }

    public List<AmazonEC2RegionInfo> getRegionsInfo() throws Exception
    {
        if (regionsInfo == null)
        {
            regionsInfo = amazonEC2.getRegionsInfo();
        }

        return regionsInfo;
    }

    //---------------------------------------------------------------------------------------------

    public List<AmazonEC2VpcInfo> getVpcsInfo()
    {
        if (vpcsInfo == null)
        {
            try
            {
                vpcsInfo = amazonEC2.getVpcsInfo();
            }
            catch (Exception exception)
            {
                // On failure the cache stays empty and null is returned, so the next call asks the
                // provider again.
                return null;
            }
        }

        return vpcsInfo;
    }

    public List<AmazonEC2AvailabilityZoneInfo> getZonesInfo()
    {
        if (zonesInfo == null)
        {
            zonesInfo = amazonEC2.getAvailabilityZonesInfo();
        }

        return zonesInfo;
    }

    public List<AmazonEC2SubnetInfo> getSubnetsInfo()
    {
        if (subnetsInfo == null)
        {
            //noinspection unchecked
            subnetsInfo = amazonEC2.getSubnetsInfoEx(null, Collections.singletonList(
                    getLoadCloudAgent().getNetworkId()));
        }

        return subnetsInfo;
    }

    //---------------------------------------------------------------------------------------------

    @Nullable
    private AmazonEC2AmiInfo getDefaultImageInfo() throws Exception
    {
        // Default images come from a separate provider query; the first whose description equals
        // IMAGE_DEFAULT_DESCRIPTION is returned, or null when none matches.
        List<AmazonEC2AmiInfo> defaultImagesInfo = getAmazonEC2().getLoadUINGAmisInfo();

        for (AmazonEC2AmiInfo defaultImageInfo : defaultImagesInfo)
        {
            if (defaultImageInfo.getDescription().equals(IMAGE_DEFAULT_DESCRIPTION)) return defaultImageInfo;
        }

        return null;
    }

    //---------------------------------------------------------------------------------------------

    private boolean isCustomImage(List<AmazonEC2TagInfo> tagsInfo)
    {
        // Both tags must hold exactly these values for the image to be listed.
        if (AmazonEC2Utils.getTagValue(TAG_TYPE_NAME, tagsInfo).equals(TAG_TYPE_VALUE) &&
                AmazonEC2Utils.getTagValue(TAG_AGENT_VERSION_NAME, tagsInfo).equals(TAG_AGENT_VERSION_VALUE))
        {
            return true;
        }

        return false;
    }

    //---------------------------------------------------------------------------------------------

    public AmazonEC2AmiInfo getCurrentImageInfo() throws Exception
    {
        if (currentImageInfo == null)
        {
            // Looked up by the agent's image name in the full image list, so this loads the images
            // first; a null result is not cached and the lookup repeats on the next call.
            currentImageInfo = AmazonEC2Utils.getAmiInfoByName(getLoadCloudAgent().getImageName(), getImagesInfo());
        }

        return currentImageInfo;
    }

    public List<AmazonEC2AmiInfo> getImagesInfo() throws Exception
    {
        if (imagesInfo == null)
        {
            imagesInfo = new ArrayList<>();

            // Get default images information
            try
            {
                AmazonEC2AmiInfo defaultImageInfo = getDefaultImageInfo();
                if (defaultImageInfo != null)
                {
                    // The renaming is applied to the object returned by the provider, which is
                    // then listed ahead of any owned images.
                    defaultImageInfo.setName(IMAGE_COMMON_DEFAULT_NAME);
                    imagesInfo.add(defaultImageInfo);
                }

                // Get owned images information
                List<AmazonEC2AmiInfo> myImagesInfo = amazonEC2.getMyAmisInfo();
                for (AmazonEC2AmiInfo myImageInfo : myImagesInfo)
                {
                    // Only owned images whose tags pass isCustomImage follow the default image.
                    if (isCustomImage(myImageInfo.getTagsInfo()))
                    {
                        imagesInfo.add(myImageInfo);
                    }
                }
            }
            catch (Exception exception)
            {
                // Discarding the partial list makes the next call start over instead of returning
                // a half-filled list, and rethrowing lets the updater record the error.
                imagesInfo = null;
                throw exception;
            }
        }

        return imagesInfo;
    }

    //---------------------------------------------------------------------------------------------

    public List<AmazonEC2InstanceTypeInfo> getInstanceTypesInfo() throws Exception
    {
        if (instanceTypesInfo == null)
        {
            // Filtered by the current image and the agent's network as read on the first call;
            // neither is read again while the cache holds.
            instanceTypesInfo = amazonEC2.getInstanceTypesInfo(getCurrentImageInfo(), getLoadCloudAgent().getNetwork());
        }

        return instanceTypesInfo;
    }

    //---------------------------------------------------------------------------------------------
}
