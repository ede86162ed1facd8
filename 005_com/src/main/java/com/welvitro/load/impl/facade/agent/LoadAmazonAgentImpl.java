/*
 * Drives a cloud load-test agent on Amazon EC2, keeping its settings (region, network, subnet or
 * zone, image, instance type) as named parameters through the inherited
 * getParamValue/setParamValue. spinUpAgent first tears down earlier instances, then connects with
 * the profile's keys, finds or creates a security group, opens the agent port, picks an image by
 * name and launches tagged instances whose IDs it keeps. Later calls poll those IDs for state and
 * address, and terminateAgent or release removes the agent items from the project and terminates
 * the instances. The provider and instance list exist only between a spin-up and the next
 * termination.
 */
package com.welvitro.load.impl.facade.agent;

import com.eviware.loadui.api.LoadUI;
import com.eviware.loadui.api.model.AgentItem;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2AmiInfo;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2ConnectionParams;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2Credentials;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2InstanceInfo;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2InstanceState;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2LaunchInstancesParams;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2Provider;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2SecurityGroupInfo;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2SecurityGroupRuleInfo;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2TagInfo;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2TerminateInstancesParams;
import com.eviware.loadui.util.cloud.amazon.AmazonEC2Utils;
import com.eviware.soapui.config.LoadUICloudAgentConfig;
import com.eviware.soapui.support.MessageSupport;
import com.eviware.soapui.support.StringUtils;
import com.welvitro.load.facade.LoadTestFacade;
import com.welvitro.load.facade.agent.AgentLaunchException;
import com.welvitro.load.facade.agent.credentials.LoadCloudCredentialProfile;
import com.welvitro.load.impl.facade.agent.credentials.LoadAmazonCredentialProfileImpl;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LoadAmazonAgentImpl extends LoadCloudAgentImpl {
    /**
     * Every message key below is resolved once, when the class loads, so the parameter names and
     * tag names are fixed for the process lifetime.
     */
    private static final MessageSupport messages = MessageSupport.getMessages(LoadAmazonAgentImpl.class);
    private static final Logger log = LogManager.getLogger(LoadAmazonAgentImpl.class);
    public static final String AMAZON_PROVIDER_NAME = messages.get("LoadAmazonAgentImpl.Amazon.EC2.Provider.Name");
    public static final String DEFAULT_PUBLIC_IMAGE_NAME = messages.get("LoadAmazonAgentImpl.DefaultPublicImageName");
    private static final String OLD_DEFAULT_PUBLIC_IMAGE_NAME = messages.get("LoadAmazonAgentImpl.OldDefaultPublicImageName");
    private static final String AMAZON_INSTANCE_TYPE = messages.get("LoadAmazonAgentImpl.instance.type");
    private static final String AMAZON_INSTANCE_TYPE_DESCRIPTION = messages.get("LoadAmazonAgentImpl.instance.type.description");
    private static final String AMAZON_REGION = messages.get("LoadAmazonAgentImpl.region");
    private static final String AMAZON_REGION_ID = messages.get("LoadAmazonAgentImpl.region.Id");
    private static final String AMAZON_NETWORK = messages.get("LoadAmazonAgentImpl.network");
    private static final String AMAZON_NETWORK_ID = messages.get("LoadAmazonAgentImpl.network.id");
    private static final String AMAZON_ZONE_OR_SUBNET = messages.get("LoadAmazonAgentImpl.availability.zoneOrSubnet");
    private static final String AMAZON_SUBNET_ID = messages.get("LoadAmazonAgentImpl.subnet.Id");
    private static final String AMAZON_IMAGE_NAME = messages.get("LoadAmazonAgentImpl.image");
    private static final String AMAZON_OPERATING_SYSTEM = messages.get("LoadAmazonAgentImpl.OperatingSystem");
    private static final String LOAD_UI_TAG = messages.get("AmazonAgentTag.ApplicationVersion");
    private static final String AGENT_TAG = messages.get("AmazonAgentTag.AgentVersion");
    private static final String LOAD_UI_COMPUTER = messages.get("AmazonAgentTag.instantiated.by");
    private static final String LOAD_UI_IP = messages.get("AmazonAgentTag.instantiated.by.ip");
    /**
     * Connected only during spinUpAgent and reset to null by a successful terminateAgent; its null
     * state is what lets terminateAgent do nothing when no launch happened.
     */
    private AmazonEC2Provider amazonEC2Provider = null;
    /**
     * Instance IDs returned by launchInstances; the status and URL methods treat null as "nothing
     * launched" and index into the provider's info list in the same order.
     */
    private List<String> runningAmazonInstances = null;
    /**
     * Set true by every successful terminateAgent and back to false at the start of each launch
     * attempt, after the old instances are gone.
     */
    private boolean terminated = false;

    public LoadAmazonAgentImpl(LoadTestFacade loadTestFacade, LoadUICloudAgentConfig config) {
        super(loadTestFacade, config);
        this.config = config;

        // Replace a missing or outdated default image name with the current default
        String imageName = getImageName();
        // Empty, null or the old default name all become the current default, so saved configs
        // keep resolving through the public-image branch of getImageIDByName.
        if (StringUtils.isNullOrEmpty(imageName) || imageName.equals(OLD_DEFAULT_PUBLIC_IMAGE_NAME)) {
            setImageName(DEFAULT_PUBLIC_IMAGE_NAME);
        }

        // Fall back to the EC2-Classic network when no network is set
        if (getNetwork() == null) {
            // The network ID is stored as an empty string in this case, and spinUpAgent later
            // compares security group VPC IDs against that stored ID.
            setNetwork("", AmazonEC2Utils.getEC2ClassicNetworkName());
        }
    }

    @Override
    public void release() {
        // Terminates without waiting for EC2 to confirm, so release does not block on the cloud
        // before the superclass cleanup runs.
        terminateAgent(false);
        super.release();
    }

    /**
     * Returns null both when no image matches and when any provider call throws; callers must
     * treat null or empty as "no usable image".
     */
    public static String getImageIDByName(String imageName, AmazonEC2Provider amazonEC2Provider) {
        try {
            // Find the load agent version number in the image description (ex: "Type=LoadUI Agent; Agent version=74;")
            if (DEFAULT_PUBLIC_IMAGE_NAME.equals(imageName)) {
                // Only the current default name searches the public agent images; any other name
                // skips straight to the account's own images below.
                List<AmazonEC2AmiInfo> amazonEC2ImageInfoList = amazonEC2Provider.getLoadUINGAmisInfo();
                for (AmazonEC2AmiInfo amazonEC2ImageInfo : amazonEC2ImageInfoList) {
                    // For "Type=LoadUI Agent; Agent version=74;" the split gives "Type=LoadUI
                    // Agent" and " Agent version=74" (Java drops the trailing empty piece); after
                    // trim and split on "=" these set name to "LoadUI Agent" and version to "74".
                    String[] parameters = amazonEC2ImageInfo.getDescription().split(";");
                    String name = "";
                    String version = "";
                    String[] arrayOfName = parameters;
                    int count = parameters.length;
                    for (int i = 0; i < count; i++) {
                        String stringAmazonEC2Tags = arrayOfName[i].trim();
                        String[] nameAndValueAsArray = stringAmazonEC2Tags.split("=");
                        // Pieces with no "=" are ignored, and for a piece with several "=" only
                        // the text between the first and second one is taken as the value.
                        if (nameAndValueAsArray.length > 1) {
                            if (nameAndValueAsArray[0].equalsIgnoreCase("Type")) {
                                name = nameAndValueAsArray[1];
                            }

                            if (nameAndValueAsArray[0].equalsIgnoreCase("Agent version")) {
                                version = nameAndValueAsArray[1];
                            }
                        }
                    }

                    // Both checks ignore case, and the image must carry both keys; an image with
                    // the right type but another version is passed over.
                    if (name.equalsIgnoreCase("LoadUI Agent") && version.equalsIgnoreCase("74")) {
                        return amazonEC2ImageInfo.getId();
                    }
                }
            }

            // Find the load agent version number in the image tags (ex: "Agent Version=74")
            List<AmazonEC2AmiInfo> amazonEC2ImageInfoList = amazonEC2Provider.getMyAmisInfo();
            Iterator iterator = amazonEC2ImageInfoList.iterator();

            while (iterator.hasNext()) {
                AmazonEC2AmiInfo amazonEC2ImageInfo = (AmazonEC2AmiInfo) iterator.next();
                // The name must match exactly, case included, while the tag name and value below
                // match ignoring case.
                if (amazonEC2ImageInfo.getName().equals(imageName)) {
                    Iterator iterator1 = amazonEC2ImageInfo.getTagsInfo().iterator();

                    while (iterator1.hasNext()) {
                        AmazonEC2TagInfo amazonEC2TagsInfo = (AmazonEC2TagInfo) iterator1.next();
                        if (amazonEC2TagsInfo.getName().equalsIgnoreCase("Agent Version") && amazonEC2TagsInfo.getValue().equalsIgnoreCase("74")) {
                            return amazonEC2ImageInfo.getId();
                        }
                    }
                }
            }
        } catch (Exception error) {
            log.error(messages.get("could.not.load.information"), error);
        }

        return null;
    }

    public String getProviderName() {
        return AMAZON_PROVIDER_NAME;
    }

    public void spinUpAgent() throws AgentLaunchException {
        // Clears any earlier user abort before a new attempt starts.
        this.setStartAbortedByUser(false);
        // Instances from a previous launch are terminated and waited for first; if that fails,
        // nothing new is launched and the old provider and IDs are left in place.
        if (!this.terminateAgent(true)) {
            throw new AgentLaunchException("Could not terminate the previously launched instances");
        }
        this.terminated = false;
        LoadCloudCredentialProfile loadCloudCredentialProfile = this.getCredentialProfile();
        // Only an Amazon credential profile can supply the access key pair; a missing or
        // other-type profile goes to the final else and launches nothing.
        if (loadCloudCredentialProfile != null && loadCloudCredentialProfile instanceof LoadAmazonCredentialProfileImpl) {
            LoadAmazonCredentialProfileImpl loadAmazonCredentialProfile = (LoadAmazonCredentialProfileImpl) loadCloudCredentialProfile;
            this.amazonEC2Provider = new AmazonEC2Provider(new AmazonEC2Credentials(loadAmazonCredentialProfile.getAccessKey(), loadAmazonCredentialProfile.getSecretAccessKey()));
            try {
                // Connects to the region name stored by setRegion, not the region ID.
                this.amazonEC2Provider.connect(new AmazonEC2ConnectionParams(this.getRegion()));
                // Get security group info on selected network
                String securityGroupsDesiredName = AmazonEC2Utils.getDefaultSecurityGroupName();
                String networkId = this.getNetworkId();
                String securityGroupId = "";
                List<AmazonEC2SecurityGroupInfo> amazonEC2SecurityGroupsInfo = this.amazonEC2Provider.getSecurityGroupsInfo();
                for (AmazonEC2SecurityGroupInfo amazonEC2SecurityGroupINfo : amazonEC2SecurityGroupsInfo) {
                    // A group counts only if both its name and VPC ID match the stored network ID;
                    // the first such group wins.
                    if (amazonEC2SecurityGroupINfo.getName().equals(securityGroupsDesiredName) && amazonEC2SecurityGroupINfo.getVpcId().equals(networkId)) {
                        securityGroupId = amazonEC2SecurityGroupINfo.getId();
                        break;
                    }
                }
                // Create security group if none exist for selected network
                if (securityGroupId.isEmpty()) {
                    // Reached when no matching group exists on this network, so each network gets
                    // its own group with the same name.
                    securityGroupId = this.amazonEC2Provider.createSecurityGroup(securityGroupsDesiredName, messages.get("AmazonEC2Provider.SecurityGroup.Default.Description"), networkId);
                }
                // Open the agent port in the security group rules
                int port = this.getPort();
                List<AmazonEC2SecurityGroupRuleInfo> securityGroupRuleList = Collections.singletonList(new AmazonEC2SecurityGroupRuleInfo("tcp", port, port, "0.0.0.0/0"));
                this.amazonEC2Provider.addInboundSecurityGroupRules(securityGroupId, securityGroupRuleList);
                // Configure tags
                List<AmazonEC2TagInfo> amazonEC2TagsInfo = new ArrayList();

                amazonEC2TagsInfo.add(new AmazonEC2TagInfo(LOAD_UI_TAG, LoadUI.version()));
                // Both this tag and the image lookup use the literal "74", so the launched
                // instances and the chosen image agree on agent version.
                amazonEC2TagsInfo.add(new AmazonEC2TagInfo(AGENT_TAG, "74"));

                // Tags the instances with this machine's host name and address; a failing lookup
                // here is caught below and aborts the launch.
                InetAddress localhost = InetAddress.getLocalHost();
                String computerName = localhost.getHostName();

                amazonEC2TagsInfo.add(new AmazonEC2TagInfo(LOAD_UI_COMPUTER, computerName));
                amazonEC2TagsInfo.add(new AmazonEC2TagInfo(LOAD_UI_IP, localhost.getHostAddress()));
                amazonEC2TagsInfo.add(new AmazonEC2TagInfo(messages.get("AmazonAgentTag.project"), loadTestFacade.getTitle()));
                amazonEC2TagsInfo.add(new AmazonEC2TagInfo(messages.get("AmazonAgentTag.agentName"), getName()));
                if (scenarios != null) {
                    amazonEC2TagsInfo.add(new AmazonEC2TagInfo(messages.get("AmazonAgentTag.scenariosCount"), scenarios.size() + ""));
                }
                // Get image Id for given name
                String imageId = getImageIDByName(getImageName(), this.amazonEC2Provider);
                // Throwing here still goes through the catch below, which tears down and rewraps
                // only the message, so callers see a new AgentLaunchException with the same text.
                if (StringUtils.isNullOrEmpty(imageId)) {
                    if (getImageName().equals(DEFAULT_PUBLIC_IMAGE_NAME)) {
                        throw new AgentLaunchException(String.format(messages.get("LoadAmazonAgentImpl.PublicAMI.UnableToLaunchInstance"), getImageName(), "74"));
                    } else {
                        throw new AgentLaunchException(String.format(messages.get("LoadAmazonAgentImpl.CustomAMI.UnableToLaunchInstance"), getImageName(), "74"));
                    }
                } else {
                    String availabilityZoneOrSubnetId;
                    String zone = "";
                    String subnetId = "";
                    // Exactly one of zone and subnetId is filled: EC2-Classic launches into an
                    // availability zone, any other network into a subnet; the other stays an empty
                    // string.
                    if (AmazonEC2Utils.isEC2ClassicNetwork(this.getNetwork())) {
                        availabilityZoneOrSubnetId = this.getZoneOrSubnet();
                        zone = availabilityZoneOrSubnetId;
                    } else {
                        availabilityZoneOrSubnetId = this.getSubnetId();
                        subnetId = availabilityZoneOrSubnetId;
                    }
                    // Create a new instance
                    this.runningAmazonInstances = this.amazonEC2Provider.launchInstances(new AmazonEC2LaunchInstancesParams(imageId, this.getNumberOfAgents(), this.getInstanceType(), Collections.singletonList(securityGroupId), false, zone, subnetId, "AGENT_PORT=" + port, amazonEC2TagsInfo), false);
                }
            } catch (Exception e) {
                // Any failure after connecting (group, rule, tags, image, launch) releases
                // whatever was created so far without waiting, and that also sets terminated back
                // to true.
                terminateAgent(false);
                throw new AgentLaunchException(e.getMessage());
            }
        } else {
            throw new AgentLaunchException(messages.get("please.specify.a.valid.credential.profile.first"));
        }
    }

    /**
     * Returns true when there was nothing to terminate; on any error it returns false and keeps
     * the provider and instance IDs so a later call can try again.
     */
    public boolean terminateAgent(boolean waitTillTerminated) {
        if (this.amazonEC2Provider != null) {
            try {
                // Agent items are removed from the project before the EC2 instances are
                // terminated.
                disconnectInstances();

                // Terminate instances
                if (this.runningAmazonInstances != null && !this.runningAmazonInstances.isEmpty()) {
                    this.amazonEC2Provider.terminateInstances(new AmazonEC2TerminateInstancesParams(this.runningAmazonInstances), waitTillTerminated);
                }
            } catch (Exception e) {
                log.error("Could not terminate the launched instances", e);
                return false;
            }
            this.runningAmazonInstances = null;
            this.amazonEC2Provider = null;
        }
        this.terminated = true;
        return true;
    }

    /**
     * Any exception is swallowed, so runningAgents is cleared only if every removal succeeds;
     * otherwise the list keeps all its items.
     */
    public void disconnectInstances() {
        try {
            for (AgentItem agentItem : runningAgents) {
                loadTestFacade.getProjectItem().removeLoadUIAgent(agentItem);
            }
            runningAgents.clear();
        } catch (Exception ignored) {
        }
    }

    public boolean isInstanceStarted(int index) {
        if (this.runningAmazonInstances != null) {
            // Queries EC2 for all tracked instances on each call and reads the entry at index, in
            // the order of runningAmazonInstances.
            List<AmazonEC2InstanceInfo> amazonEC2InstancesInfo = this.amazonEC2Provider.getInstancesInfo(this.runningAmazonInstances);
            AmazonEC2InstanceInfo amazonEC2InstanceInfo = amazonEC2InstancesInfo.get(index);
            return amazonEC2InstanceInfo.getState() == AmazonEC2InstanceState.RUNNING;
        }
        return false;
    }

    public boolean areAllInstancesStarted() {
        if (this.runningAmazonInstances != null) {
            // Returns false as soon as one instance is in any state other than RUNNING; with no
            // launch at all it also returns false.
            List<AmazonEC2InstanceInfo> amazonEC2InstancesInfo = amazonEC2Provider.getInstancesInfo(runningAmazonInstances);
            Iterator amazonEC2InstanceInfoIt = amazonEC2InstancesInfo.iterator();

            while (amazonEC2InstanceInfoIt.hasNext()) {
                AmazonEC2InstanceInfo instance = (AmazonEC2InstanceInfo) amazonEC2InstanceInfoIt.next();
                if (instance.getState() != AmazonEC2InstanceState.RUNNING) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String getInstanceURL(int index) {
        if (this.runningAmazonInstances != null) {
            try {
                List<AmazonEC2InstanceInfo> amazonEC2InstancesInfo = this.amazonEC2Provider.getInstancesInfo(this.runningAmazonInstances);
                String publicIpUrl = amazonEC2InstancesInfo.get(index).getPublicIp();
                return StringUtils.isNullOrEmpty(publicIpUrl) ? "" : String.format("%s:%s", publicIpUrl, this.getPort());
            } catch (Exception e) {
                return "";
            }
        }
        return "";
    }

    // ----- Agent properties -----
    public String getInstanceType() {
        return getParamValue(AMAZON_INSTANCE_TYPE);
    }

    public void setInstanceType(String instanceType) {
        setParamValue(AMAZON_INSTANCE_TYPE, instanceType);
    }

    public String getInstanceTypeDescription() {
        return getParamValue(AMAZON_INSTANCE_TYPE_DESCRIPTION);
    }

    public void setInstanceTypeDescription(String instanceTypeDescription) {
        setParamValue(AMAZON_INSTANCE_TYPE_DESCRIPTION, instanceTypeDescription);
    }

    public String getRegion() {
        return getParamValue(AMAZON_REGION);
    }

    /**
     * Stores the ID and the display name under separate keys; getRegion returns the name, which is
     * what spinUpAgent connects with.
     */
    public void setRegion(String regionId, String regionName) {
        setParamValue(AMAZON_REGION_ID, regionId, true);
        setParamValue(AMAZON_REGION, regionName);
    }

    public String getRegionId() {
        return getParamValue(AMAZON_REGION_ID);
    }

    public String getNetwork() {
        return getParamValue(AMAZON_NETWORK);
    }

    /**
     * Like setRegion, the ID and name are separate: getNetwork (the name) decides classic versus
     * VPC, and getNetworkId is matched against security group VPC IDs.
     */
    public void setNetwork(String networkId, String networkName) {
        setParamValue(AMAZON_NETWORK_ID, networkId, true);
        setParamValue(AMAZON_NETWORK, networkName);
    }

    public String getNetworkId() {
        return getParamValue(AMAZON_NETWORK_ID);
    }

    public String getZoneOrSubnet() {
        return getParamValue(AMAZON_ZONE_OR_SUBNET);
    }

    /**
     * The first argument is read by getZoneOrSubnet and used as the availability zone on
     * EC2-Classic; the second is read by getSubnetId and used on any other network.
     */
    public void setZoneOrSubnet(String zoneNameOrSubnetId, String subnetId) {
        setParamValue(AMAZON_ZONE_OR_SUBNET, zoneNameOrSubnetId, true);
        setParamValue(AMAZON_SUBNET_ID, subnetId);
    }

    public String getSubnetId() {
        return getParamValue(AMAZON_SUBNET_ID);
    }

    public String getImageName() {
        return getParamValue(AMAZON_IMAGE_NAME);
    }

    public void setImageName(String imageName) {
        setParamValue(AMAZON_IMAGE_NAME, imageName);
    }

    public String getOperatingSystem() {
        return getParamValue(AMAZON_OPERATING_SYSTEM);
    }

    public void setOperatingSystem(String operatingSystem) {
        setParamValue(AMAZON_OPERATING_SYSTEM, operatingSystem);
    }

    public boolean isTerminated() {
        return terminated;
    }

    public void setTerminated(boolean terminated) {
        this.terminated = terminated;
    }

    /**
     * True when any running agent item has the given ID; an empty list gives false.
     */
    public boolean isInstantiatedAgent(String agent) {
        Iterator iterator = this.runningAgents.iterator();

        AgentItem agentItem;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            agentItem = (AgentItem) iterator.next();
        } while (!agentItem.getId().equals(agent));

        return true;
    }

    /**
     * True only if some running agent is both not yet project-refreshed and included in the
     * current execution; the loop skips refreshed or excluded items, and an empty list gives
     * false.
     */
    public boolean isIncludedInCurrentExecution() {
        Iterator iterator = this.runningAgents.iterator();

        AgentItem agentItem;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            agentItem = (AgentItem) iterator.next();
        } while (agentItem.isProjectDependsRefreshed() || !agentItem.isIncludedInCurrentExecution());

        return true;
    }

    /**
     * Items already refreshed are skipped, so calling this again refreshes only agents added or
     * reset since the last call.
     */
    public void refreshProjectDepends() {
        Iterator iterator = this.runningAgents.iterator();

        while (iterator.hasNext()) {
            AgentItem agentItem = (AgentItem) iterator.next();
            if (!agentItem.isProjectDependsRefreshed()) {
                agentItem.refreshProjectDepends();
            }
        }
    }
}
