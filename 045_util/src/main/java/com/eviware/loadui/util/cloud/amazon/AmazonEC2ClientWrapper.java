/*
 * Subclasses the AWS SDK's EC2 client so that each overriding method here runs its request with
 * the "org.apache.http.wire" logger switched off, then switches it back. Each override first calls
 * blockLog, which raises a static counter. It then passes its arguments unchanged to the same
 * method of AmazonEC2Client and calls unBlockLog in a finally block, so the counter drops whether
 * the call returns or throws. Only the first blockLog of an overlapping set saves the current
 * level and sets OFF, and only the unBlockLog that brings the count back down restores it. The
 * counter and saved level are static and guarded by the class lock, so all instances and threads
 * share one silencing window. The change goes through the global Log4j configuration, so any other
 * code logging to that category in the same JVM is also silenced while a wrapped call runs.
 */
package com.eviware.loadui.util.cloud.amazon;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.AmazonWebServiceRequest;
import com.amazonaws.ResponseMetadata;
import com.amazonaws.services.ec2.AmazonEC2Client;
import com.amazonaws.services.ec2.model.AcceptVpcPeeringConnectionRequest;
import com.amazonaws.services.ec2.model.AcceptVpcPeeringConnectionResult;
import com.amazonaws.services.ec2.model.AllocateAddressRequest;
import com.amazonaws.services.ec2.model.AllocateAddressResult;
import com.amazonaws.services.ec2.model.AssignPrivateIpAddressesRequest;
import com.amazonaws.services.ec2.model.AssignPrivateIpAddressesResult;
import com.amazonaws.services.ec2.model.AssociateAddressRequest;
import com.amazonaws.services.ec2.model.AssociateAddressResult;
import com.amazonaws.services.ec2.model.AssociateDhcpOptionsRequest;
import com.amazonaws.services.ec2.model.AssociateDhcpOptionsResult;
import com.amazonaws.services.ec2.model.AssociateRouteTableRequest;
import com.amazonaws.services.ec2.model.AssociateRouteTableResult;
import com.amazonaws.services.ec2.model.AttachClassicLinkVpcRequest;
import com.amazonaws.services.ec2.model.AttachClassicLinkVpcResult;
import com.amazonaws.services.ec2.model.AttachInternetGatewayRequest;
import com.amazonaws.services.ec2.model.AttachInternetGatewayResult;
import com.amazonaws.services.ec2.model.AttachNetworkInterfaceRequest;
import com.amazonaws.services.ec2.model.AttachNetworkInterfaceResult;
import com.amazonaws.services.ec2.model.AttachVolumeRequest;
import com.amazonaws.services.ec2.model.AttachVolumeResult;
import com.amazonaws.services.ec2.model.AttachVpnGatewayRequest;
import com.amazonaws.services.ec2.model.AttachVpnGatewayResult;
import com.amazonaws.services.ec2.model.AuthorizeSecurityGroupEgressRequest;
import com.amazonaws.services.ec2.model.AuthorizeSecurityGroupEgressResult;
import com.amazonaws.services.ec2.model.AuthorizeSecurityGroupIngressRequest;
import com.amazonaws.services.ec2.model.AuthorizeSecurityGroupIngressResult;
import com.amazonaws.services.ec2.model.BundleInstanceRequest;
import com.amazonaws.services.ec2.model.BundleInstanceResult;
import com.amazonaws.services.ec2.model.CancelBundleTaskRequest;
import com.amazonaws.services.ec2.model.CancelBundleTaskResult;
import com.amazonaws.services.ec2.model.CancelConversionTaskRequest;
import com.amazonaws.services.ec2.model.CancelConversionTaskResult;
import com.amazonaws.services.ec2.model.CancelExportTaskRequest;
import com.amazonaws.services.ec2.model.CancelExportTaskResult;
import com.amazonaws.services.ec2.model.CancelImportTaskRequest;
import com.amazonaws.services.ec2.model.CancelImportTaskResult;
import com.amazonaws.services.ec2.model.CancelReservedInstancesListingRequest;
import com.amazonaws.services.ec2.model.CancelReservedInstancesListingResult;
import com.amazonaws.services.ec2.model.CancelSpotFleetRequestsRequest;
import com.amazonaws.services.ec2.model.CancelSpotFleetRequestsResult;
import com.amazonaws.services.ec2.model.CancelSpotInstanceRequestsRequest;
import com.amazonaws.services.ec2.model.CancelSpotInstanceRequestsResult;
import com.amazonaws.services.ec2.model.ConfirmProductInstanceRequest;
import com.amazonaws.services.ec2.model.ConfirmProductInstanceResult;
import com.amazonaws.services.ec2.model.CopyImageRequest;
import com.amazonaws.services.ec2.model.CopyImageResult;
import com.amazonaws.services.ec2.model.CopySnapshotRequest;
import com.amazonaws.services.ec2.model.CopySnapshotResult;
import com.amazonaws.services.ec2.model.CreateCustomerGatewayRequest;
import com.amazonaws.services.ec2.model.CreateCustomerGatewayResult;
import com.amazonaws.services.ec2.model.CreateDhcpOptionsRequest;
import com.amazonaws.services.ec2.model.CreateDhcpOptionsResult;
import com.amazonaws.services.ec2.model.CreateFlowLogsRequest;
import com.amazonaws.services.ec2.model.CreateFlowLogsResult;
import com.amazonaws.services.ec2.model.CreateImageRequest;
import com.amazonaws.services.ec2.model.CreateImageResult;
import com.amazonaws.services.ec2.model.CreateInstanceExportTaskRequest;
import com.amazonaws.services.ec2.model.CreateInstanceExportTaskResult;
import com.amazonaws.services.ec2.model.CreateInternetGatewayRequest;
import com.amazonaws.services.ec2.model.CreateInternetGatewayResult;
import com.amazonaws.services.ec2.model.CreateKeyPairRequest;
import com.amazonaws.services.ec2.model.CreateKeyPairResult;
import com.amazonaws.services.ec2.model.CreateNetworkAclEntryRequest;
import com.amazonaws.services.ec2.model.CreateNetworkAclEntryResult;
import com.amazonaws.services.ec2.model.CreateNetworkAclRequest;
import com.amazonaws.services.ec2.model.CreateNetworkAclResult;
import com.amazonaws.services.ec2.model.CreateNetworkInterfaceRequest;
import com.amazonaws.services.ec2.model.CreateNetworkInterfaceResult;
import com.amazonaws.services.ec2.model.CreatePlacementGroupRequest;
import com.amazonaws.services.ec2.model.CreatePlacementGroupResult;
import com.amazonaws.services.ec2.model.CreateReservedInstancesListingRequest;
import com.amazonaws.services.ec2.model.CreateReservedInstancesListingResult;
import com.amazonaws.services.ec2.model.CreateRouteRequest;
import com.amazonaws.services.ec2.model.CreateRouteResult;
import com.amazonaws.services.ec2.model.CreateRouteTableRequest;
import com.amazonaws.services.ec2.model.CreateRouteTableResult;
import com.amazonaws.services.ec2.model.CreateSecurityGroupRequest;
import com.amazonaws.services.ec2.model.CreateSecurityGroupResult;
import com.amazonaws.services.ec2.model.CreateSnapshotRequest;
import com.amazonaws.services.ec2.model.CreateSnapshotResult;
import com.amazonaws.services.ec2.model.CreateSpotDatafeedSubscriptionRequest;
import com.amazonaws.services.ec2.model.CreateSpotDatafeedSubscriptionResult;
import com.amazonaws.services.ec2.model.CreateSubnetRequest;
import com.amazonaws.services.ec2.model.CreateSubnetResult;
import com.amazonaws.services.ec2.model.CreateTagsRequest;
import com.amazonaws.services.ec2.model.CreateTagsResult;
import com.amazonaws.services.ec2.model.CreateVolumeRequest;
import com.amazonaws.services.ec2.model.CreateVolumeResult;
import com.amazonaws.services.ec2.model.CreateVpcEndpointRequest;
import com.amazonaws.services.ec2.model.CreateVpcEndpointResult;
import com.amazonaws.services.ec2.model.CreateVpcPeeringConnectionRequest;
import com.amazonaws.services.ec2.model.CreateVpcPeeringConnectionResult;
import com.amazonaws.services.ec2.model.CreateVpcRequest;
import com.amazonaws.services.ec2.model.CreateVpcResult;
import com.amazonaws.services.ec2.model.CreateVpnConnectionRequest;
import com.amazonaws.services.ec2.model.CreateVpnConnectionResult;
import com.amazonaws.services.ec2.model.CreateVpnConnectionRouteRequest;
import com.amazonaws.services.ec2.model.CreateVpnConnectionRouteResult;
import com.amazonaws.services.ec2.model.CreateVpnGatewayRequest;
import com.amazonaws.services.ec2.model.CreateVpnGatewayResult;
import com.amazonaws.services.ec2.model.DeleteCustomerGatewayRequest;
import com.amazonaws.services.ec2.model.DeleteCustomerGatewayResult;
import com.amazonaws.services.ec2.model.DeleteDhcpOptionsRequest;
import com.amazonaws.services.ec2.model.DeleteDhcpOptionsResult;
import com.amazonaws.services.ec2.model.DeleteFlowLogsRequest;
import com.amazonaws.services.ec2.model.DeleteFlowLogsResult;
import com.amazonaws.services.ec2.model.DeleteInternetGatewayRequest;
import com.amazonaws.services.ec2.model.DeleteInternetGatewayResult;
import com.amazonaws.services.ec2.model.DeleteKeyPairRequest;
import com.amazonaws.services.ec2.model.DeleteKeyPairResult;
import com.amazonaws.services.ec2.model.DeleteNetworkAclEntryRequest;
import com.amazonaws.services.ec2.model.DeleteNetworkAclEntryResult;
import com.amazonaws.services.ec2.model.DeleteNetworkAclRequest;
import com.amazonaws.services.ec2.model.DeleteNetworkAclResult;
import com.amazonaws.services.ec2.model.DeleteNetworkInterfaceRequest;
import com.amazonaws.services.ec2.model.DeleteNetworkInterfaceResult;
import com.amazonaws.services.ec2.model.DeletePlacementGroupRequest;
import com.amazonaws.services.ec2.model.DeletePlacementGroupResult;
import com.amazonaws.services.ec2.model.DeleteRouteRequest;
import com.amazonaws.services.ec2.model.DeleteRouteResult;
import com.amazonaws.services.ec2.model.DeleteRouteTableRequest;
import com.amazonaws.services.ec2.model.DeleteRouteTableResult;
import com.amazonaws.services.ec2.model.DeleteSecurityGroupRequest;
import com.amazonaws.services.ec2.model.DeleteSecurityGroupResult;
import com.amazonaws.services.ec2.model.DeleteSnapshotRequest;
import com.amazonaws.services.ec2.model.DeleteSnapshotResult;
import com.amazonaws.services.ec2.model.DeleteSpotDatafeedSubscriptionRequest;
import com.amazonaws.services.ec2.model.DeleteSpotDatafeedSubscriptionResult;
import com.amazonaws.services.ec2.model.DeleteSubnetRequest;
import com.amazonaws.services.ec2.model.DeleteSubnetResult;
import com.amazonaws.services.ec2.model.DeleteTagsRequest;
import com.amazonaws.services.ec2.model.DeleteTagsResult;
import com.amazonaws.services.ec2.model.DeleteVolumeRequest;
import com.amazonaws.services.ec2.model.DeleteVolumeResult;
import com.amazonaws.services.ec2.model.DeleteVpcEndpointsRequest;
import com.amazonaws.services.ec2.model.DeleteVpcEndpointsResult;
import com.amazonaws.services.ec2.model.DeleteVpcPeeringConnectionRequest;
import com.amazonaws.services.ec2.model.DeleteVpcPeeringConnectionResult;
import com.amazonaws.services.ec2.model.DeleteVpcRequest;
import com.amazonaws.services.ec2.model.DeleteVpcResult;
import com.amazonaws.services.ec2.model.DeleteVpnConnectionRequest;
import com.amazonaws.services.ec2.model.DeleteVpnConnectionResult;
import com.amazonaws.services.ec2.model.DeleteVpnConnectionRouteRequest;
import com.amazonaws.services.ec2.model.DeleteVpnConnectionRouteResult;
import com.amazonaws.services.ec2.model.DeleteVpnGatewayRequest;
import com.amazonaws.services.ec2.model.DeleteVpnGatewayResult;
import com.amazonaws.services.ec2.model.DeregisterImageRequest;
import com.amazonaws.services.ec2.model.DeregisterImageResult;
import com.amazonaws.services.ec2.model.DescribeAccountAttributesRequest;
import com.amazonaws.services.ec2.model.DescribeAccountAttributesResult;
import com.amazonaws.services.ec2.model.DescribeAddressesRequest;
import com.amazonaws.services.ec2.model.DescribeAddressesResult;
import com.amazonaws.services.ec2.model.DescribeAvailabilityZonesRequest;
import com.amazonaws.services.ec2.model.DescribeAvailabilityZonesResult;
import com.amazonaws.services.ec2.model.DescribeBundleTasksRequest;
import com.amazonaws.services.ec2.model.DescribeBundleTasksResult;
import com.amazonaws.services.ec2.model.DescribeClassicLinkInstancesRequest;
import com.amazonaws.services.ec2.model.DescribeClassicLinkInstancesResult;
import com.amazonaws.services.ec2.model.DescribeConversionTasksRequest;
import com.amazonaws.services.ec2.model.DescribeConversionTasksResult;
import com.amazonaws.services.ec2.model.DescribeCustomerGatewaysRequest;
import com.amazonaws.services.ec2.model.DescribeCustomerGatewaysResult;
import com.amazonaws.services.ec2.model.DescribeDhcpOptionsRequest;
import com.amazonaws.services.ec2.model.DescribeDhcpOptionsResult;
import com.amazonaws.services.ec2.model.DescribeExportTasksRequest;
import com.amazonaws.services.ec2.model.DescribeExportTasksResult;
import com.amazonaws.services.ec2.model.DescribeFlowLogsRequest;
import com.amazonaws.services.ec2.model.DescribeFlowLogsResult;
import com.amazonaws.services.ec2.model.DescribeImageAttributeRequest;
import com.amazonaws.services.ec2.model.DescribeImageAttributeResult;
import com.amazonaws.services.ec2.model.DescribeImagesRequest;
import com.amazonaws.services.ec2.model.DescribeImagesResult;
import com.amazonaws.services.ec2.model.DescribeImportImageTasksRequest;
import com.amazonaws.services.ec2.model.DescribeImportImageTasksResult;
import com.amazonaws.services.ec2.model.DescribeImportSnapshotTasksRequest;
import com.amazonaws.services.ec2.model.DescribeImportSnapshotTasksResult;
import com.amazonaws.services.ec2.model.DescribeInstanceAttributeRequest;
import com.amazonaws.services.ec2.model.DescribeInstanceAttributeResult;
import com.amazonaws.services.ec2.model.DescribeInstanceStatusRequest;
import com.amazonaws.services.ec2.model.DescribeInstanceStatusResult;
import com.amazonaws.services.ec2.model.DescribeInstancesRequest;
import com.amazonaws.services.ec2.model.DescribeInstancesResult;
import com.amazonaws.services.ec2.model.DescribeInternetGatewaysRequest;
import com.amazonaws.services.ec2.model.DescribeInternetGatewaysResult;
import com.amazonaws.services.ec2.model.DescribeKeyPairsRequest;
import com.amazonaws.services.ec2.model.DescribeKeyPairsResult;
import com.amazonaws.services.ec2.model.DescribeMovingAddressesRequest;
import com.amazonaws.services.ec2.model.DescribeMovingAddressesResult;
import com.amazonaws.services.ec2.model.DescribeNetworkAclsRequest;
import com.amazonaws.services.ec2.model.DescribeNetworkAclsResult;
import com.amazonaws.services.ec2.model.DescribeNetworkInterfaceAttributeRequest;
import com.amazonaws.services.ec2.model.DescribeNetworkInterfaceAttributeResult;
import com.amazonaws.services.ec2.model.DescribeNetworkInterfacesRequest;
import com.amazonaws.services.ec2.model.DescribeNetworkInterfacesResult;
import com.amazonaws.services.ec2.model.DescribePlacementGroupsRequest;
import com.amazonaws.services.ec2.model.DescribePlacementGroupsResult;
import com.amazonaws.services.ec2.model.DescribePrefixListsRequest;
import com.amazonaws.services.ec2.model.DescribePrefixListsResult;
import com.amazonaws.services.ec2.model.DescribeRegionsRequest;
import com.amazonaws.services.ec2.model.DescribeRegionsResult;
import com.amazonaws.services.ec2.model.DescribeReservedInstancesListingsRequest;
import com.amazonaws.services.ec2.model.DescribeReservedInstancesListingsResult;
import com.amazonaws.services.ec2.model.DescribeReservedInstancesModificationsRequest;
import com.amazonaws.services.ec2.model.DescribeReservedInstancesModificationsResult;
import com.amazonaws.services.ec2.model.DescribeReservedInstancesOfferingsRequest;
import com.amazonaws.services.ec2.model.DescribeReservedInstancesOfferingsResult;
import com.amazonaws.services.ec2.model.DescribeReservedInstancesRequest;
import com.amazonaws.services.ec2.model.DescribeReservedInstancesResult;
import com.amazonaws.services.ec2.model.DescribeRouteTablesRequest;
import com.amazonaws.services.ec2.model.DescribeRouteTablesResult;
import com.amazonaws.services.ec2.model.DescribeSecurityGroupsRequest;
import com.amazonaws.services.ec2.model.DescribeSecurityGroupsResult;
import com.amazonaws.services.ec2.model.DescribeSnapshotAttributeRequest;
import com.amazonaws.services.ec2.model.DescribeSnapshotAttributeResult;
import com.amazonaws.services.ec2.model.DescribeSnapshotsRequest;
import com.amazonaws.services.ec2.model.DescribeSnapshotsResult;
import com.amazonaws.services.ec2.model.DescribeSpotDatafeedSubscriptionRequest;
import com.amazonaws.services.ec2.model.DescribeSpotDatafeedSubscriptionResult;
import com.amazonaws.services.ec2.model.DescribeSpotFleetInstancesRequest;
import com.amazonaws.services.ec2.model.DescribeSpotFleetInstancesResult;
import com.amazonaws.services.ec2.model.DescribeSpotFleetRequestHistoryRequest;
import com.amazonaws.services.ec2.model.DescribeSpotFleetRequestHistoryResult;
import com.amazonaws.services.ec2.model.DescribeSpotFleetRequestsRequest;
import com.amazonaws.services.ec2.model.DescribeSpotFleetRequestsResult;
import com.amazonaws.services.ec2.model.DescribeSpotInstanceRequestsRequest;
import com.amazonaws.services.ec2.model.DescribeSpotInstanceRequestsResult;
import com.amazonaws.services.ec2.model.DescribeSpotPriceHistoryRequest;
import com.amazonaws.services.ec2.model.DescribeSpotPriceHistoryResult;
import com.amazonaws.services.ec2.model.DescribeSubnetsRequest;
import com.amazonaws.services.ec2.model.DescribeSubnetsResult;
import com.amazonaws.services.ec2.model.DescribeTagsRequest;
import com.amazonaws.services.ec2.model.DescribeTagsResult;
import com.amazonaws.services.ec2.model.DescribeVolumeAttributeRequest;
import com.amazonaws.services.ec2.model.DescribeVolumeAttributeResult;
import com.amazonaws.services.ec2.model.DescribeVolumeStatusRequest;
import com.amazonaws.services.ec2.model.DescribeVolumeStatusResult;
import com.amazonaws.services.ec2.model.DescribeVolumesRequest;
import com.amazonaws.services.ec2.model.DescribeVolumesResult;
import com.amazonaws.services.ec2.model.DescribeVpcAttributeRequest;
import com.amazonaws.services.ec2.model.DescribeVpcAttributeResult;
import com.amazonaws.services.ec2.model.DescribeVpcClassicLinkRequest;
import com.amazonaws.services.ec2.model.DescribeVpcClassicLinkResult;
import com.amazonaws.services.ec2.model.DescribeVpcEndpointServicesRequest;
import com.amazonaws.services.ec2.model.DescribeVpcEndpointServicesResult;
import com.amazonaws.services.ec2.model.DescribeVpcEndpointsRequest;
import com.amazonaws.services.ec2.model.DescribeVpcEndpointsResult;
import com.amazonaws.services.ec2.model.DescribeVpcPeeringConnectionsRequest;
import com.amazonaws.services.ec2.model.DescribeVpcPeeringConnectionsResult;
import com.amazonaws.services.ec2.model.DescribeVpcsRequest;
import com.amazonaws.services.ec2.model.DescribeVpcsResult;
import com.amazonaws.services.ec2.model.DescribeVpnConnectionsRequest;
import com.amazonaws.services.ec2.model.DescribeVpnConnectionsResult;
import com.amazonaws.services.ec2.model.DescribeVpnGatewaysRequest;
import com.amazonaws.services.ec2.model.DescribeVpnGatewaysResult;
import com.amazonaws.services.ec2.model.DetachClassicLinkVpcRequest;
import com.amazonaws.services.ec2.model.DetachClassicLinkVpcResult;
import com.amazonaws.services.ec2.model.DetachInternetGatewayRequest;
import com.amazonaws.services.ec2.model.DetachInternetGatewayResult;
import com.amazonaws.services.ec2.model.DetachNetworkInterfaceRequest;
import com.amazonaws.services.ec2.model.DetachNetworkInterfaceResult;
import com.amazonaws.services.ec2.model.DetachVolumeRequest;
import com.amazonaws.services.ec2.model.DetachVolumeResult;
import com.amazonaws.services.ec2.model.DetachVpnGatewayRequest;
import com.amazonaws.services.ec2.model.DetachVpnGatewayResult;
import com.amazonaws.services.ec2.model.DisableVgwRoutePropagationRequest;
import com.amazonaws.services.ec2.model.DisableVgwRoutePropagationResult;
import com.amazonaws.services.ec2.model.DisableVpcClassicLinkRequest;
import com.amazonaws.services.ec2.model.DisableVpcClassicLinkResult;
import com.amazonaws.services.ec2.model.DisassociateAddressRequest;
import com.amazonaws.services.ec2.model.DisassociateAddressResult;
import com.amazonaws.services.ec2.model.DisassociateRouteTableRequest;
import com.amazonaws.services.ec2.model.DisassociateRouteTableResult;
import com.amazonaws.services.ec2.model.DryRunResult;
import com.amazonaws.services.ec2.model.DryRunSupportedRequest;
import com.amazonaws.services.ec2.model.EnableVgwRoutePropagationRequest;
import com.amazonaws.services.ec2.model.EnableVgwRoutePropagationResult;
import com.amazonaws.services.ec2.model.EnableVolumeIORequest;
import com.amazonaws.services.ec2.model.EnableVolumeIOResult;
import com.amazonaws.services.ec2.model.EnableVpcClassicLinkRequest;
import com.amazonaws.services.ec2.model.EnableVpcClassicLinkResult;
import com.amazonaws.services.ec2.model.GetConsoleOutputRequest;
import com.amazonaws.services.ec2.model.GetConsoleOutputResult;
import com.amazonaws.services.ec2.model.GetPasswordDataRequest;
import com.amazonaws.services.ec2.model.GetPasswordDataResult;
import com.amazonaws.services.ec2.model.ImportImageRequest;
import com.amazonaws.services.ec2.model.ImportImageResult;
import com.amazonaws.services.ec2.model.ImportInstanceRequest;
import com.amazonaws.services.ec2.model.ImportInstanceResult;
import com.amazonaws.services.ec2.model.ImportKeyPairRequest;
import com.amazonaws.services.ec2.model.ImportKeyPairResult;
import com.amazonaws.services.ec2.model.ImportSnapshotRequest;
import com.amazonaws.services.ec2.model.ImportSnapshotResult;
import com.amazonaws.services.ec2.model.ImportVolumeRequest;
import com.amazonaws.services.ec2.model.ImportVolumeResult;
import com.amazonaws.services.ec2.model.ModifyImageAttributeRequest;
import com.amazonaws.services.ec2.model.ModifyImageAttributeResult;
import com.amazonaws.services.ec2.model.ModifyInstanceAttributeRequest;
import com.amazonaws.services.ec2.model.ModifyInstanceAttributeResult;
import com.amazonaws.services.ec2.model.ModifyNetworkInterfaceAttributeRequest;
import com.amazonaws.services.ec2.model.ModifyNetworkInterfaceAttributeResult;
import com.amazonaws.services.ec2.model.ModifyReservedInstancesRequest;
import com.amazonaws.services.ec2.model.ModifyReservedInstancesResult;
import com.amazonaws.services.ec2.model.ModifySnapshotAttributeRequest;
import com.amazonaws.services.ec2.model.ModifySnapshotAttributeResult;
import com.amazonaws.services.ec2.model.ModifySubnetAttributeRequest;
import com.amazonaws.services.ec2.model.ModifySubnetAttributeResult;
import com.amazonaws.services.ec2.model.ModifyVolumeAttributeRequest;
import com.amazonaws.services.ec2.model.ModifyVolumeAttributeResult;
import com.amazonaws.services.ec2.model.ModifyVpcAttributeRequest;
import com.amazonaws.services.ec2.model.ModifyVpcAttributeResult;
import com.amazonaws.services.ec2.model.ModifyVpcEndpointRequest;
import com.amazonaws.services.ec2.model.ModifyVpcEndpointResult;
import com.amazonaws.services.ec2.model.MonitorInstancesRequest;
import com.amazonaws.services.ec2.model.MonitorInstancesResult;
import com.amazonaws.services.ec2.model.MoveAddressToVpcRequest;
import com.amazonaws.services.ec2.model.MoveAddressToVpcResult;
import com.amazonaws.services.ec2.model.PurchaseReservedInstancesOfferingRequest;
import com.amazonaws.services.ec2.model.PurchaseReservedInstancesOfferingResult;
import com.amazonaws.services.ec2.model.RebootInstancesRequest;
import com.amazonaws.services.ec2.model.RebootInstancesResult;
import com.amazonaws.services.ec2.model.RegisterImageRequest;
import com.amazonaws.services.ec2.model.RegisterImageResult;
import com.amazonaws.services.ec2.model.RejectVpcPeeringConnectionRequest;
import com.amazonaws.services.ec2.model.RejectVpcPeeringConnectionResult;
import com.amazonaws.services.ec2.model.ReleaseAddressRequest;
import com.amazonaws.services.ec2.model.ReleaseAddressResult;
import com.amazonaws.services.ec2.model.ReplaceNetworkAclAssociationRequest;
import com.amazonaws.services.ec2.model.ReplaceNetworkAclAssociationResult;
import com.amazonaws.services.ec2.model.ReplaceNetworkAclEntryRequest;
import com.amazonaws.services.ec2.model.ReplaceNetworkAclEntryResult;
import com.amazonaws.services.ec2.model.ReplaceRouteRequest;
import com.amazonaws.services.ec2.model.ReplaceRouteResult;
import com.amazonaws.services.ec2.model.ReplaceRouteTableAssociationRequest;
import com.amazonaws.services.ec2.model.ReplaceRouteTableAssociationResult;
import com.amazonaws.services.ec2.model.ReportInstanceStatusRequest;
import com.amazonaws.services.ec2.model.ReportInstanceStatusResult;
import com.amazonaws.services.ec2.model.RequestSpotFleetRequest;
import com.amazonaws.services.ec2.model.RequestSpotFleetResult;
import com.amazonaws.services.ec2.model.RequestSpotInstancesRequest;
import com.amazonaws.services.ec2.model.RequestSpotInstancesResult;
import com.amazonaws.services.ec2.model.ResetImageAttributeRequest;
import com.amazonaws.services.ec2.model.ResetImageAttributeResult;
import com.amazonaws.services.ec2.model.ResetInstanceAttributeRequest;
import com.amazonaws.services.ec2.model.ResetInstanceAttributeResult;
import com.amazonaws.services.ec2.model.ResetNetworkInterfaceAttributeRequest;
import com.amazonaws.services.ec2.model.ResetNetworkInterfaceAttributeResult;
import com.amazonaws.services.ec2.model.ResetSnapshotAttributeRequest;
import com.amazonaws.services.ec2.model.ResetSnapshotAttributeResult;
import com.amazonaws.services.ec2.model.RestoreAddressToClassicRequest;
import com.amazonaws.services.ec2.model.RestoreAddressToClassicResult;
import com.amazonaws.services.ec2.model.RevokeSecurityGroupEgressRequest;
import com.amazonaws.services.ec2.model.RevokeSecurityGroupEgressResult;
import com.amazonaws.services.ec2.model.RevokeSecurityGroupIngressRequest;
import com.amazonaws.services.ec2.model.RevokeSecurityGroupIngressResult;
import com.amazonaws.services.ec2.model.RunInstancesRequest;
import com.amazonaws.services.ec2.model.RunInstancesResult;
import com.amazonaws.services.ec2.model.StartInstancesRequest;
import com.amazonaws.services.ec2.model.StartInstancesResult;
import com.amazonaws.services.ec2.model.StopInstancesRequest;
import com.amazonaws.services.ec2.model.StopInstancesResult;
import com.amazonaws.services.ec2.model.TerminateInstancesRequest;
import com.amazonaws.services.ec2.model.TerminateInstancesResult;
import com.amazonaws.services.ec2.model.UnassignPrivateIpAddressesRequest;
import com.amazonaws.services.ec2.model.UnassignPrivateIpAddressesResult;
import com.amazonaws.services.ec2.model.UnmonitorInstancesRequest;
import com.amazonaws.services.ec2.model.UnmonitorInstancesResult;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.config.Configurator;

/**
 * Package-private, so only code in com.eviware.loadui.util.cloud.amazon can create or name it;
 * other code holds it as an ordinary AmazonEC2Client and gets the silencing without knowing about
 * it.
 */
class AmazonEC2ClientWrapper extends AmazonEC2Client
{

	/**
	 * Number of wrapped calls currently between blockLog and unBlockLog. Because it is static, it
	 * is shared by every instance and every thread. The logger is switched off when the count
	 * steps from 0 to 1 and back on when it falls to 0. For example, two overlapping calls take it
	 * 0, 1, 2, 1, 0: the level is set to OFF at the first step and back to its earlier level only
	 * at the last.
	 */
	private static long lockCount = 0;

	/**
	 * Level of the wire logger just before the outermost blockLog switched it off.
	 */
	private static Level previousLevel = null;

	/**
	 * Passed to both LogManager.getLogger and Configurator.setLevel. It is the category Apache
	 * HttpClient uses for raw request and response traffic. Configurator changes the level in the
	 * global Log4j configuration, so the effect reaches the whole JVM, not just this client.
	 */
	private static final String LOCK_TARGET = "org.apache.http.wire";

	/**
	 * Hands the credentials straight to the AmazonEC2Client constructor; the wrapper keeps no
	 * per-instance fields, because its logging state is all static.
	 */
	public AmazonEC2ClientWrapper( AmazonEC2Credentials credentials )
	{
		super( credentials );
	}

	// Silences the HTTP wire logger while requests are running; nested calls are counted
	private static synchronized void blockLog()
	{
		// Runs under the class lock because the method is static synchronized, so the increment,
		// the test and the level change form one step relative to unBlockLog on other threads.
		lockCount++;
		// Only the call that takes the count from 0 to 1 touches the logger; if a call is already
		// running, the count just rises, for example from 1 to 2, and the level stays OFF.
		if( lockCount == 1 )
		{
			// Reads the level before overwriting it; reversing these two lines would save OFF, and
			// the later restore would leave the wire logger switched off.
			previousLevel = LogManager.getLogger( LOCK_TARGET ).getLevel();
			// Level.OFF suppresses every message on this category, whatever level is configured
			// elsewhere for it.
			Configurator.setLevel( LOCK_TARGET, Level.OFF );
		}
	}

	private static synchronized void unBlockLog()
	{
		// Uses the same class lock as blockLog, so a restore cannot interleave with another
		// thread's save-and-silence step.
		lockCount--;
		// The test is <= rather than ==, so the restore also runs if the count has dropped below
		// zero, not only when it lands on zero. While the count stays above zero, for example
		// going from 2 to 1, another wrapped call is still running and the level stays OFF.
		if( lockCount <= 0 )
		{
			// The level set here is the one the wire logger had before the first blockLog, so
			// after any wrapped call finishes it is left as it was configured.
			Configurator.setLevel( LOCK_TARGET, previousLevel );
		}
	}

	/**
	 * Every override below repeats this shape: raise the shared count, forward the request
	 * unchanged to AmazonEC2Client, and lower the count in finally.
	 */
	@Override
	public RebootInstancesResult rebootInstances( RebootInstancesRequest rebootInstancesRequest )
	{
		// blockLog sits inside the try, so once it has run, the matching unBlockLog is reached on
		// every exit path of this method.
		try
		{
			blockLog();
			// The return value is computed first, then finally runs unBlockLog before the result
			// reaches the caller, so the count has already dropped when the caller receives it.
			return super.rebootInstances( rebootInstancesRequest );
		}
		finally
		{
			// Runs on a normal return and also when super throws; nothing here catches, so an
			// AmazonServiceException or AmazonClientException reaches the caller unchanged after
			// the count is lowered.
			unBlockLog();
		}
	}

	/**
	 * Query forwarded untouched; while it runs, the response body listing reservations is not
	 * written to the wire category.
	 */
	@Override
	public DescribeReservedInstancesResult describeReservedInstances( DescribeReservedInstancesRequest describeReservedInstancesRequest )
	{
		try
		{
			blockLog();
			return super.describeReservedInstances( describeReservedInstancesRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * The wrapper neither reads nor changes the request; it only brackets the inherited call with
	 * the count.
	 */
	@Override
	public CreateFlowLogsResult createFlowLogs( CreateFlowLogsRequest createFlowLogsRequest )
	{
		try
		{
			blockLog();
			return super.createFlowLogs( createFlowLogsRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * If another thread's wrapped call overlaps this one, the count reaches 2 and the level
	 * returns only after both have finished.
	 */
	@Override
	public DescribeAvailabilityZonesResult describeAvailabilityZones( DescribeAvailabilityZonesRequest describeAvailabilityZonesRequest )
	{
		try
		{
			blockLog();
			return super.describeAvailabilityZones( describeAvailabilityZonesRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded as-is; a failure from super still passes through finally, so a failed call cannot
	 * leave the count raised.
	 */
	@Override
	public RestoreAddressToClassicResult restoreAddressToClassic( RestoreAddressToClassicRequest restoreAddressToClassicRequest )
	{
		try
		{
			blockLog();
			return super.restoreAddressToClassic( restoreAddressToClassicRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * The wire logger stays OFF for the whole time the inherited call takes, including any waiting
	 * it does before it returns.
	 */
	@Override
	public DetachVolumeResult detachVolume( DetachVolumeRequest detachVolumeRequest )
	{
		try
		{
			blockLog();
			return super.detachVolume( detachVolumeRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * The result object comes back exactly as the superclass built it; the wrapper does no
	 * post-processing.
	 */
	@Override
	public DeleteKeyPairResult deleteKeyPair( DeleteKeyPairRequest deleteKeyPairRequest )
	{
		try
		{
			blockLog();
			return super.deleteKeyPair( deleteKeyPairRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same bracket as the other overrides; the level change is global, so unrelated HttpClient
	 * users are silenced for this call's duration too.
	 */
	@Override
	public UnmonitorInstancesResult unmonitorInstances( UnmonitorInstancesRequest unmonitorInstancesRequest )
	{
		try
		{
			blockLog();
			return super.unmonitorInstances( unmonitorInstancesRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * A null request is passed through unchanged; whatever super does with it, the finally block
	 * still lowers the count.
	 */
	@Override
	public AttachVpnGatewayResult attachVpnGateway( AttachVpnGatewayRequest attachVpnGatewayRequest )
	{
		try
		{
			blockLog();
			return super.attachVpnGateway( attachVpnGatewayRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * While it runs, neither the request parameters nor the response are written to the wire
	 * category.
	 */
	@Override
	public CreateImageResult createImage( CreateImageRequest createImageRequest )
	{
		try
		{
			blockLog();
			return super.createImage( createImageRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	@Override
	public DeleteSecurityGroupResult deleteSecurityGroup( DeleteSecurityGroupRequest deleteSecurityGroupRequest )
	{
		try
		{
			blockLog();
			return super.deleteSecurityGroup( deleteSecurityGroupRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Counter handling is identical to rebootInstances; only the delegated method differs.
	 */
	@Override
	public CreateInstanceExportTaskResult createInstanceExportTask( CreateInstanceExportTaskRequest createInstanceExportTaskRequest )
	{
		try
		{
			blockLog();
			return super.createInstanceExportTask( createInstanceExportTaskRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Nesting is safe: if super calls back into another overridden method, the count just goes one
	 * level deeper and returns.
	 */
	@Override
	public AuthorizeSecurityGroupEgressResult authorizeSecurityGroupEgress( AuthorizeSecurityGroupEgressRequest authorizeSecurityGroupEgressRequest )
	{
		try
		{
			blockLog();
			return super.authorizeSecurityGroupEgress( authorizeSecurityGroupEgressRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Passed straight through; exceptions are not wrapped or translated, so callers see the SDK's
	 * own types.
	 */
	@Override
	public AssociateDhcpOptionsResult associateDhcpOptions( AssociateDhcpOptionsRequest associateDhcpOptionsRequest )
	{
		try
		{
			blockLog();
			return super.associateDhcpOptions( associateDhcpOptionsRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * The response carries password data, so with the logger OFF that body is kept out of the wire
	 * log for this call.
	 */
	@Override
	public GetPasswordDataResult getPasswordData( GetPasswordDataRequest getPasswordDataRequest )
	{
		try
		{
			blockLog();
			return super.getPasswordData( getPasswordDataRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * blockLog runs before the request is sent, so the first bytes on the wire are already covered
	 * by the OFF level.
	 */
	@Override
	public StopInstancesResult stopInstances( StopInstancesRequest stopInstancesRequest )
	{
		try
		{
			blockLog();
			return super.stopInstances( stopInstancesRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * The request carries public key material, which the OFF level keeps out of the wire category
	 * while it is sent.
	 */
	@Override
	public ImportKeyPairResult importKeyPair( ImportKeyPairRequest importKeyPairRequest )
	{
		try
		{
			blockLog();
			return super.importKeyPair( importKeyPairRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * No result caching or retry is added here; any such behaviour belongs to the superclass.
	 */
	@Override
	public DeleteNetworkInterfaceResult deleteNetworkInterface( DeleteNetworkInterfaceRequest deleteNetworkInterfaceRequest )
	{
		try
		{
			blockLog();
			return super.deleteNetworkInterface( deleteNetworkInterfaceRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same bracket; two threads entering at once serialise only on blockLog and unBlockLog, not on
	 * the request itself.
	 */
	@Override
	public ModifyVpcAttributeResult modifyVpcAttribute( ModifyVpcAttributeRequest modifyVpcAttributeRequest )
	{
		try
		{
			blockLog();
			return super.modifyVpcAttribute( modifyVpcAttributeRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * The class lock is held only inside the two helpers, so the network call itself runs without
	 * holding it.
	 */
	@Override
	public DescribeSpotFleetInstancesResult describeSpotFleetInstances( DescribeSpotFleetInstancesRequest describeSpotFleetInstancesRequest )
	{
		try
		{
			blockLog();
			return super.describeSpotFleetInstances( describeSpotFleetInstancesRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded as-is; the wire level is restored only after every overlapping wrapped call has
	 * passed its finally.
	 */
	@Override
	public CreateSecurityGroupResult createSecurityGroup( CreateSecurityGroupRequest createSecurityGroupRequest )
	{
		try
		{
			blockLog();
			return super.createSecurityGroup( createSecurityGroupRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Results that span many pages or records are still fetched inside one bracket, since only a
	 * single super call is made.
	 */
	@Override
	public DescribeSpotPriceHistoryResult describeSpotPriceHistory( DescribeSpotPriceHistoryRequest describeSpotPriceHistoryRequest )
	{
		try
		{
			blockLog();
			return super.describeSpotPriceHistory( describeSpotPriceHistoryRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * The request object reaches super unmodified; the wrapper adds no filters or defaults.
	 */
	@Override
	public DescribeNetworkInterfacesResult describeNetworkInterfaces( DescribeNetworkInterfacesRequest describeNetworkInterfacesRequest )
	{
		try
		{
			blockLog();
			return super.describeNetworkInterfaces( describeNetworkInterfacesRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * A region listing is forwarded untouched; the silencing applies to whichever endpoint the
	 * superclass is set to.
	 */
	@Override
	public DescribeRegionsResult describeRegions( DescribeRegionsRequest describeRegionsRequest )
	{
		try
		{
			blockLog();
			return super.describeRegions( describeRegionsRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same bracket; an exception raised partway through still lowers the count through finally.
	 */
	@Override
	public CreateDhcpOptionsResult createDhcpOptions( CreateDhcpOptionsRequest createDhcpOptionsRequest )
	{
		try
		{
			blockLog();
			return super.createDhcpOptions( createDhcpOptionsRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; the wrapper keeps no record of which calls are running, only how many.
	 */
	@Override
	public CreateReservedInstancesListingResult createReservedInstancesListing( CreateReservedInstancesListingRequest createReservedInstancesListingRequest )
	{
		try
		{
			blockLog();
			return super.createReservedInstancesListing( createReservedInstancesListingRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * The count is a long, so even very many overlapping calls stay well within its range.
	 */
	@Override
	public DeleteVpcEndpointsResult deleteVpcEndpoints( DeleteVpcEndpointsRequest deleteVpcEndpointsRequest )
	{
		try
		{
			blockLog();
			return super.deleteVpcEndpoints( deleteVpcEndpointsRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same pattern; the result is returned as produced, and the logger is restored once the
	 * outermost call finishes.
	 */
	@Override
	public ResetSnapshotAttributeResult resetSnapshotAttribute( ResetSnapshotAttributeRequest resetSnapshotAttributeRequest )
	{
		try
		{
			blockLog();
			return super.resetSnapshotAttribute( resetSnapshotAttributeRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Mutating call forwarded unchanged; a failure reported by the service still leaves the
	 * counter balanced.
	 */
	@Override
	public DeleteRouteResult deleteRoute( DeleteRouteRequest deleteRouteRequest )
	{
		try
		{
			blockLog();
			return super.deleteRoute( deleteRouteRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Query forwarded unchanged; while it runs, the response body is not written to the wire
	 * category.
	 */
	@Override
	public DescribeInternetGatewaysResult describeInternetGateways( DescribeInternetGatewaysRequest describeInternetGatewaysRequest )
	{
		try
		{
			blockLog();
			return super.describeInternetGateways( describeInternetGatewaysRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same bracket; an import request is sent with wire logging off for its whole round trip.
	 */
	@Override
	public ImportVolumeResult importVolume( ImportVolumeRequest importVolumeRequest )
	{
		try
		{
			blockLog();
			return super.importVolume( importVolumeRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded untouched; the logger level is read and written only by blockLog and unBlockLog,
	 * never here.
	 */
	@Override
	public DescribeSecurityGroupsResult describeSecurityGroups( DescribeSecurityGroupsRequest describeSecurityGroupsRequest )
	{
		try
		{
			blockLog();
			return super.describeSecurityGroups( describeSecurityGroupsRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same bracket; the override adds nothing to the request or result beyond the counter steps.
	 */
	@Override
	public RejectVpcPeeringConnectionResult rejectVpcPeeringConnection( RejectVpcPeeringConnectionRequest rejectVpcPeeringConnectionRequest )
	{
		try
		{
			blockLog();
			return super.rejectVpcPeeringConnection( rejectVpcPeeringConnectionRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; finally keeps the count in step even if super throws a runtime
	 * exception of another type.
	 */
	@Override
	public DeleteFlowLogsResult deleteFlowLogs( DeleteFlowLogsRequest deleteFlowLogsRequest )
	{
		try
		{
			blockLog();
			return super.deleteFlowLogs( deleteFlowLogsRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same pattern; overlapping callers on other threads share the single OFF window.
	 */
	@Override
	public DetachVpnGatewayResult detachVpnGateway( DetachVpnGatewayRequest detachVpnGatewayRequest )
	{
		try
		{
			blockLog();
			return super.detachVpnGateway( detachVpnGatewayRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; a service-side rejection arrives as an exception after unBlockLog has
	 * run.
	 */
	@Override
	public DeregisterImageResult deregisterImage( DeregisterImageRequest deregisterImageRequest )
	{
		try
		{
			blockLog();
			return super.deregisterImage( deregisterImageRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same bracket; the result is handed back without inspection.
	 */
	@Override
	public DescribeSpotDatafeedSubscriptionResult describeSpotDatafeedSubscription( DescribeSpotDatafeedSubscriptionRequest describeSpotDatafeedSubscriptionRequest )
	{
		try
		{
			blockLog();
			return super.describeSpotDatafeedSubscription( describeSpotDatafeedSubscriptionRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; any batch of tags in the request goes out in one silenced call.
	 */
	@Override
	public DeleteTagsResult deleteTags( DeleteTagsRequest deleteTagsRequest )
	{
		try
		{
			blockLog();
			return super.deleteTags( deleteTagsRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same pattern; a later call made after this one returns starts a fresh bracket from the count
	 * it finds.
	 */
	@Override
	public DeleteSubnetResult deleteSubnet( DeleteSubnetRequest deleteSubnetRequest )
	{
		try
		{
			blockLog();
			return super.deleteSubnet( deleteSubnetRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Query forwarded unchanged; while it runs, account attributes in the response are not written
	 * to the wire category.
	 */
	@Override
	public DescribeAccountAttributesResult describeAccountAttributes( DescribeAccountAttributesRequest describeAccountAttributesRequest )
	{
		try
		{
			blockLog();
			return super.describeAccountAttributes( describeAccountAttributesRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same bracket; the wrapper holds no lock during the inherited call, so other threads may run
	 * requests concurrently.
	 */
	@Override
	public AttachClassicLinkVpcResult attachClassicLinkVpc( AttachClassicLinkVpcRequest attachClassicLinkVpcRequest )
	{
		try
		{
			blockLog();
			return super.attachClassicLinkVpc( attachClassicLinkVpcRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; the count rises before and falls after, whatever the outcome.
	 */
	@Override
	public CreateVpnGatewayResult createVpnGateway( CreateVpnGatewayRequest createVpnGatewayRequest )
	{
		try
		{
			blockLog();
			return super.createVpnGateway( createVpnGatewayRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same pattern; nothing is cached between calls, so every call goes through super.
	 */
	@Override
	public EnableVolumeIOResult enableVolumeIO( EnableVolumeIORequest enableVolumeIORequest )
	{
		try
		{
			blockLog();
			return super.enableVolumeIO( enableVolumeIORequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; the saved level is shared by all overlapping calls and written back
	 * once.
	 */
	@Override
	public MoveAddressToVpcResult moveAddressToVpc( MoveAddressToVpcRequest moveAddressToVpcRequest )
	{
		try
		{
			blockLog();
			return super.moveAddressToVpc( moveAddressToVpcRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same bracket; an exception from super propagates after the count is lowered.
	 */
	@Override
	public DeleteVpnGatewayResult deleteVpnGateway( DeleteVpnGatewayRequest deleteVpnGatewayRequest )
	{
		try
		{
			blockLog();
			return super.deleteVpnGateway( deleteVpnGatewayRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; the logger stays OFF for the full duration of the inherited call.
	 */
	@Override
	public AttachVolumeResult attachVolume( AttachVolumeRequest attachVolumeRequest )
	{
		try
		{
			blockLog();
			return super.attachVolume( attachVolumeRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Query forwarded unchanged; the result object is returned exactly as built.
	 */
	@Override
	public DescribeVolumeStatusResult describeVolumeStatus( DescribeVolumeStatusRequest describeVolumeStatusRequest )
	{
		try
		{
			blockLog();
			return super.describeVolumeStatus( describeVolumeStatusRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same bracket around the query; the finally block balances the count on every exit path.
	 */
	@Override
	public DescribeImportSnapshotTasksResult describeImportSnapshotTasks( DescribeImportSnapshotTasksRequest describeImportSnapshotTasksRequest )
	{
		try
		{
			blockLog();
			return super.describeImportSnapshotTasks( describeImportSnapshotTasksRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; with the logger OFF, the response body describing the connections is
	 * not written to the wire category.
	 */
	@Override
	public DescribeVpnConnectionsResult describeVpnConnections( DescribeVpnConnectionsRequest describeVpnConnectionsRequest )
	{
		try
		{
			blockLog();
			return super.describeVpnConnections( describeVpnConnectionsRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same pattern; the request is not read by the wrapper.
	 */
	@Override
	public ResetImageAttributeResult resetImageAttribute( ResetImageAttributeRequest resetImageAttributeRequest )
	{
		try
		{
			blockLog();
			return super.resetImageAttribute( resetImageAttributeRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; if another wrapped call is running, this one only moves the count and
	 * leaves the level alone.
	 */
	@Override
	public EnableVgwRoutePropagationResult enableVgwRoutePropagation( EnableVgwRoutePropagationRequest enableVgwRoutePropagationRequest )
	{
		try
		{
			blockLog();
			return super.enableVgwRoutePropagation( enableVgwRoutePropagationRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same bracket; the returned result is the superclass's, unmodified.
	 */
	@Override
	public CreateSnapshotResult createSnapshot( CreateSnapshotRequest createSnapshotRequest )
	{
		try
		{
			blockLog();
			return super.createSnapshot( createSnapshotRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; a failed deletion still passes through finally.
	 */
	@Override
	public DeleteVolumeResult deleteVolume( DeleteVolumeRequest deleteVolumeRequest )
	{
		try
		{
			blockLog();
			return super.deleteVolume( deleteVolumeRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same pattern; the count rises by one on entry and falls by one on exit.
	 */
	@Override
	public CreateNetworkInterfaceResult createNetworkInterface( CreateNetworkInterfaceRequest createNetworkInterfaceRequest )
	{
		try
		{
			blockLog();
			return super.createNetworkInterface( createNetworkInterfaceRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; the silencing covers only the time between blockLog and unBlockLog.
	 */
	@Override
	public ModifyReservedInstancesResult modifyReservedInstances( ModifyReservedInstancesRequest modifyReservedInstancesRequest )
	{
		try
		{
			blockLog();
			return super.modifyReservedInstances( modifyReservedInstancesRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same bracket; cancellation requests are sent like any other, with the wire logger OFF.
	 */
	@Override
	public CancelSpotFleetRequestsResult cancelSpotFleetRequests( CancelSpotFleetRequestsRequest cancelSpotFleetRequestsRequest )
	{
		try
		{
			blockLog();
			return super.cancelSpotFleetRequests( cancelSpotFleetRequestsRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; no argument checks are added before the super call.
	 */
	@Override
	public UnassignPrivateIpAddressesResult unassignPrivateIpAddresses( UnassignPrivateIpAddressesRequest unassignPrivateIpAddressesRequest )
	{
		try
		{
			blockLog();
			return super.unassignPrivateIpAddresses( unassignPrivateIpAddressesRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Query forwarded unchanged; the listing in the response is not written to the wire category
	 * while it is fetched.
	 */
	@Override
	public DescribeVpcsResult describeVpcs( DescribeVpcsRequest describeVpcsRequest )
	{
		try
		{
			blockLog();
			return super.describeVpcs( describeVpcsRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same pattern; any exception from super leaves the method after unBlockLog.
	 */
	@Override
	public CancelConversionTaskResult cancelConversionTask( CancelConversionTaskRequest cancelConversionTaskRequest )
	{
		try
		{
			blockLog();
			return super.cancelConversionTask( cancelConversionTaskRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; the override exists only to add the counter bracket.
	 */
	@Override
	public AssociateAddressResult associateAddress( AssociateAddressRequest associateAddressRequest )
	{
		try
		{
			blockLog();
			return super.associateAddress( associateAddressRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same bracket; overlapping calls from several client instances share the static count.
	 */
	@Override
	public DeleteCustomerGatewayResult deleteCustomerGateway( DeleteCustomerGatewayRequest deleteCustomerGatewayRequest )
	{
		try
		{
			blockLog();
			return super.deleteCustomerGateway( deleteCustomerGatewayRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; the result is returned after the count is lowered.
	 */
	@Override
	public CreateNetworkAclEntryResult createNetworkAclEntry( CreateNetworkAclEntryRequest createNetworkAclEntryRequest )
	{
		try
		{
			blockLog();
			return super.createNetworkAclEntry( createNetworkAclEntryRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same pattern; nothing is added to or removed from the request.
	 */
	@Override
	public AcceptVpcPeeringConnectionResult acceptVpcPeeringConnection( AcceptVpcPeeringConnectionRequest acceptVpcPeeringConnectionRequest )
	{
		try
		{
			blockLog();
			return super.acceptVpcPeeringConnection( acceptVpcPeeringConnectionRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Query forwarded unchanged; the bracket spans the whole inherited call.
	 */
	@Override
	public DescribeExportTasksResult describeExportTasks( DescribeExportTasksRequest describeExportTasksRequest )
	{
		try
		{
			blockLog();
			return super.describeExportTasks( describeExportTasksRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same bracket; failure or success, unBlockLog runs exactly once per call.
	 */
	@Override
	public DetachInternetGatewayResult detachInternetGateway( DetachInternetGatewayRequest detachInternetGatewayRequest )
	{
		try
		{
			blockLog();
			return super.detachInternetGateway( detachInternetGatewayRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; the wire level is restored only when no wrapped call remains.
	 */
	@Override
	public CreateVpcPeeringConnectionResult createVpcPeeringConnection( CreateVpcPeeringConnectionRequest createVpcPeeringConnectionRequest )
	{
		try
		{
			blockLog();
			return super.createVpcPeeringConnection( createVpcPeeringConnectionRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same pattern; the created resource's details come back in the unmodified result.
	 */
	@Override
	public CreateRouteTableResult createRouteTable( CreateRouteTableRequest createRouteTableRequest )
	{
		try
		{
			blockLog();
			return super.createRouteTable( createRouteTableRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; exceptions pass straight through after finally.
	 */
	@Override
	public CancelImportTaskResult cancelImportTask( CancelImportTaskRequest cancelImportTaskRequest )
	{
		try
		{
			blockLog();
			return super.cancelImportTask( cancelImportTaskRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Query forwarded unchanged; the volume listing in the response is not written to the wire
	 * category.
	 */
	@Override
	public DescribeVolumesResult describeVolumes( DescribeVolumesRequest describeVolumesRequest )
	{
		try
		{
			blockLog();
			return super.describeVolumes( describeVolumesRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same bracket; the request goes to super as given.
	 */
	@Override
	public DescribeReservedInstancesListingsResult describeReservedInstancesListings( DescribeReservedInstancesListingsRequest describeReservedInstancesListingsRequest )
	{
		try
		{
			blockLog();
			return super.describeReservedInstancesListings( describeReservedInstancesListingsRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; the count returns to its prior value when this method exits.
	 */
	@Override
	public ReportInstanceStatusResult reportInstanceStatus( ReportInstanceStatusRequest reportInstanceStatusRequest )
	{
		try
		{
			blockLog();
			return super.reportInstanceStatus( reportInstanceStatusRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same pattern; the result object is not copied or altered.
	 */
	@Override
	public DescribeRouteTablesResult describeRouteTables( DescribeRouteTablesRequest describeRouteTablesRequest )
	{
		try
		{
			blockLog();
			return super.describeRouteTables( describeRouteTablesRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Query forwarded unchanged; the logger is switched off only if no other wrapped call is
	 * already running.
	 */
	@Override
	public DescribeDhcpOptionsResult describeDhcpOptions( DescribeDhcpOptionsRequest describeDhcpOptionsRequest )
	{
		try
		{
			blockLog();
			return super.describeDhcpOptions( describeDhcpOptionsRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same bracket; the request is passed on without inspection.
	 */
	@Override
	public MonitorInstancesResult monitorInstances( MonitorInstancesRequest monitorInstancesRequest )
	{
		try
		{
			blockLog();
			return super.monitorInstances( monitorInstancesRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; the finally block runs even if super throws before sending anything.
	 */
	@Override
	public DescribePrefixListsResult describePrefixLists( DescribePrefixListsRequest describePrefixListsRequest )
	{
		try
		{
			blockLog();
			return super.describePrefixLists( describePrefixListsRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same pattern; the whole request body is sent while the wire logger is OFF.
	 */
	@Override
	public RequestSpotFleetResult requestSpotFleet( RequestSpotFleetRequest requestSpotFleetRequest )
	{
		try
		{
			blockLog();
			return super.requestSpotFleet( requestSpotFleetRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Query forwarded unchanged; the bracket adds no retry or timeout of its own.
	 */
	@Override
	public DescribeImportImageTasksResult describeImportImageTasks( DescribeImportImageTasksRequest describeImportImageTasksRequest )
	{
		try
		{
			blockLog();
			return super.describeImportImageTasks( describeImportImageTasksRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same bracket; the returned result is exactly what super produced.
	 */
	@Override
	public DescribeNetworkAclsResult describeNetworkAcls( DescribeNetworkAclsRequest describeNetworkAclsRequest )
	{
		try
		{
			blockLog();
			return super.describeNetworkAcls( describeNetworkAclsRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; the count is lowered before the caller regains control.
	 */
	@Override
	public DescribeBundleTasksResult describeBundleTasks( DescribeBundleTasksRequest describeBundleTasksRequest )
	{
		try
		{
			blockLog();
			return super.describeBundleTasks( describeBundleTasksRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same pattern; the import request body stays out of the wire category while it is sent.
	 */
	@Override
	public ImportInstanceResult importInstance( ImportInstanceRequest importInstanceRequest )
	{
		try
		{
			blockLog();
			return super.importInstance( importInstanceRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; a rejected revoke arrives as an exception after unBlockLog has run.
	 */
	@Override
	public RevokeSecurityGroupIngressResult revokeSecurityGroupIngress( RevokeSecurityGroupIngressRequest revokeSecurityGroupIngressRequest )
	{
		try
		{
			blockLog();
			return super.revokeSecurityGroupIngress( revokeSecurityGroupIngressRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same bracket; nothing in the wrapper depends on the request's contents.
	 */
	@Override
	public DeleteVpcPeeringConnectionResult deleteVpcPeeringConnection( DeleteVpcPeeringConnectionRequest deleteVpcPeeringConnectionRequest )
	{
		try
		{
			blockLog();
			return super.deleteVpcPeeringConnection( deleteVpcPeeringConnectionRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * The response carries console output, so with the logger OFF that body is kept out of the
	 * wire category.
	 */
	@Override
	public GetConsoleOutputResult getConsoleOutput( GetConsoleOutputRequest getConsoleOutputRequest )
	{
		try
		{
			blockLog();
			return super.getConsoleOutput( getConsoleOutputRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same pattern; the created gateway's details come back in the unmodified result.
	 */
	@Override
	public CreateInternetGatewayResult createInternetGateway( CreateInternetGatewayRequest createInternetGatewayRequest )
	{
		try
		{
			blockLog();
			return super.createInternetGateway( createInternetGatewayRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; the count balances even when super throws.
	 */
	@Override
	public DeleteVpnConnectionRouteResult deleteVpnConnectionRoute( DeleteVpnConnectionRouteRequest deleteVpnConnectionRouteRequest )
	{
		try
		{
			blockLog();
			return super.deleteVpnConnectionRoute( deleteVpnConnectionRouteRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same bracket; the wrapper adds no state between this call and any other.
	 */
	@Override
	public DetachNetworkInterfaceResult detachNetworkInterface( DetachNetworkInterfaceRequest detachNetworkInterfaceRequest )
	{
		try
		{
			blockLog();
			return super.detachNetworkInterface( detachNetworkInterfaceRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; overlapping calls keep the level OFF until the last one exits.
	 */
	@Override
	public ModifyImageAttributeResult modifyImageAttribute( ModifyImageAttributeRequest modifyImageAttributeRequest )
	{
		try
		{
			blockLog();
			return super.modifyImageAttribute( modifyImageAttributeRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same pattern; the request reaches super exactly as passed.
	 */
	@Override
	public CreateCustomerGatewayResult createCustomerGateway( CreateCustomerGatewayRequest createCustomerGatewayRequest )
	{
		try
		{
			blockLog();
			return super.createCustomerGateway( createCustomerGatewayRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; the bracket covers only this one super call.
	 */
	@Override
	public CreateSpotDatafeedSubscriptionResult createSpotDatafeedSubscription( CreateSpotDatafeedSubscriptionRequest createSpotDatafeedSubscriptionRequest )
	{
		try
		{
			blockLog();
			return super.createSpotDatafeedSubscription( createSpotDatafeedSubscriptionRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same bracket; the result is returned after unBlockLog has run.
	 */
	@Override
	public AttachInternetGatewayResult attachInternetGateway( AttachInternetGatewayRequest attachInternetGatewayRequest )
	{
		try
		{
			blockLog();
			return super.attachInternetGateway( attachInternetGatewayRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; a failure reported by the service still passes through finally.
	 */
	@Override
	public DeleteVpnConnectionResult deleteVpnConnection( DeleteVpnConnectionRequest deleteVpnConnectionRequest )
	{
		try
		{
			blockLog();
			return super.deleteVpnConnection( deleteVpnConnectionRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Query forwarded unchanged; the response is not written to the wire category while it is
	 * fetched.
	 */
	@Override
	public DescribeMovingAddressesResult describeMovingAddresses( DescribeMovingAddressesRequest describeMovingAddressesRequest )
	{
		try
		{
			blockLog();
			return super.describeMovingAddresses( describeMovingAddressesRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same pattern; no argument is read or altered by the override.
	 */
	@Override
	public DescribeConversionTasksResult describeConversionTasks( DescribeConversionTasksRequest describeConversionTasksRequest )
	{
		try
		{
			blockLog();
			return super.describeConversionTasks( describeConversionTasksRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; the request body is sent with the wire logger OFF.
	 */
	@Override
	public CreateVpnConnectionResult createVpnConnection( CreateVpnConnectionRequest createVpnConnectionRequest )
	{
		try
		{
			blockLog();
			return super.createVpnConnection( createVpnConnectionRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same bracket; exceptions reach the caller unchanged.
	 */
	@Override
	public ImportImageResult importImage( ImportImageRequest importImageRequest )
	{
		try
		{
			blockLog();
			return super.importImage( importImageRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; the count returns to where it started when the method exits.
	 */
	@Override
	public DisableVpcClassicLinkResult disableVpcClassicLink( DisableVpcClassicLinkRequest disableVpcClassicLinkRequest )
	{
		try
		{
			blockLog();
			return super.disableVpcClassicLink( disableVpcClassicLinkRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Query forwarded unchanged; the returned attribute data is the superclass's result as-is.
	 */
	@Override
	public DescribeInstanceAttributeResult describeInstanceAttribute( DescribeInstanceAttributeRequest describeInstanceAttributeRequest )
	{
		try
		{
			blockLog();
			return super.describeInstanceAttribute( describeInstanceAttributeRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same pattern; the bracket opens before and closes after the single super call.
	 */
	@Override
	public DescribeFlowLogsResult describeFlowLogs( DescribeFlowLogsRequest describeFlowLogsRequest )
	{
		try
		{
			blockLog();
			return super.describeFlowLogs( describeFlowLogsRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Query forwarded unchanged; overlapping callers share one silencing window.
	 */
	@Override
	public DescribeVpcPeeringConnectionsResult describeVpcPeeringConnections( DescribeVpcPeeringConnectionsRequest describeVpcPeeringConnectionsRequest )
	{
		try
		{
			blockLog();
			return super.describeVpcPeeringConnections( describeVpcPeeringConnectionsRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * The request can carry launch data such as user data, which the OFF level keeps out of the
	 * wire category while it is sent.
	 */
	@Override
	public RunInstancesResult runInstances( RunInstancesRequest runInstancesRequest )
	{
		try
		{
			blockLog();
			return super.runInstances( runInstancesRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Query forwarded unchanged; the subnet listing in the response is not written to the wire
	 * category.
	 */
	@Override
	public DescribeSubnetsResult describeSubnets( DescribeSubnetsRequest describeSubnetsRequest )
	{
		try
		{
			blockLog();
			return super.describeSubnets( describeSubnetsRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same bracket; the request is passed to super without inspection.
	 */
	@Override
	public DescribePlacementGroupsResult describePlacementGroups( DescribePlacementGroupsRequest describePlacementGroupsRequest )
	{
		try
		{
			blockLog();
			return super.describePlacementGroups( describePlacementGroupsRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; the finally block keeps the count balanced on failure.
	 */
	@Override
	public AssociateRouteTableResult associateRouteTable( AssociateRouteTableRequest associateRouteTableRequest )
	{
		try
		{
			blockLog();
			return super.associateRouteTable( associateRouteTableRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Query forwarded unchanged; the instance listing in the response is not written to the wire
	 * category while it is fetched.
	 */
	@Override
	public DescribeInstancesResult describeInstances( DescribeInstancesRequest describeInstancesRequest )
	{
		try
		{
			blockLog();
			return super.describeInstances( describeInstancesRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same pattern; the result object comes back untouched.
	 */
	@Override
	public ModifyVolumeAttributeResult modifyVolumeAttribute( ModifyVolumeAttributeRequest modifyVolumeAttributeRequest )
	{
		try
		{
			blockLog();
			return super.modifyVolumeAttribute( modifyVolumeAttributeRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; the logger is restored only after the last overlapping call exits.
	 */
	@Override
	public DeleteNetworkAclResult deleteNetworkAcl( DeleteNetworkAclRequest deleteNetworkAclRequest )
	{
		try
		{
			blockLog();
			return super.deleteNetworkAcl( deleteNetworkAclRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Query forwarded unchanged; the bracket spans the full inherited call however long it takes.
	 */
	@Override
	public DescribeImagesResult describeImages( DescribeImagesRequest describeImagesRequest )
	{
		try
		{
			blockLog();
			return super.describeImages( describeImagesRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same pattern; the start request is sent with the wire logger OFF.
	 */
	@Override
	public StartInstancesResult startInstances( StartInstancesRequest startInstancesRequest )
	{
		try
		{
			blockLog();
			return super.startInstances( startInstancesRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; any attribute values in the request stay out of the wire category while
	 * it is sent.
	 */
	@Override
	public ModifyInstanceAttributeResult modifyInstanceAttribute( ModifyInstanceAttributeRequest modifyInstanceAttributeRequest )
	{
		try
		{
			blockLog();
			return super.modifyInstanceAttribute( modifyInstanceAttributeRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same bracket; exceptions pass through after the count is lowered.
	 */
	@Override
	public CancelReservedInstancesListingResult cancelReservedInstancesListing( CancelReservedInstancesListingRequest cancelReservedInstancesListingRequest )
	{
		try
		{
			blockLog();
			return super.cancelReservedInstancesListing( cancelReservedInstancesListingRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; the wrapper adds no validation of its own.
	 */
	@Override
	public DeleteDhcpOptionsResult deleteDhcpOptions( DeleteDhcpOptionsRequest deleteDhcpOptionsRequest )
	{
		try
		{
			blockLog();
			return super.deleteDhcpOptions( deleteDhcpOptionsRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same pattern; the rules in the request are sent while the wire logger is OFF.
	 */
	@Override
	public AuthorizeSecurityGroupIngressResult authorizeSecurityGroupIngress( AuthorizeSecurityGroupIngressRequest authorizeSecurityGroupIngressRequest )
	{
		try
		{
			blockLog();
			return super.authorizeSecurityGroupIngress( authorizeSecurityGroupIngressRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Query forwarded unchanged; the result is returned exactly as super built it.
	 */
	@Override
	public DescribeSpotInstanceRequestsResult describeSpotInstanceRequests( DescribeSpotInstanceRequestsRequest describeSpotInstanceRequestsRequest )
	{
		try
		{
			blockLog();
			return super.describeSpotInstanceRequests( describeSpotInstanceRequestsRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; the count rises on entry and falls on exit whatever happens in between.
	 */
	@Override
	public CreateVpcResult createVpc( CreateVpcRequest createVpcRequest )
	{
		try
		{
			blockLog();
			return super.createVpc( createVpcRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Query forwarded unchanged; overlapping calls leave the level OFF until all have finished.
	 */
	@Override
	public DescribeCustomerGatewaysResult describeCustomerGateways( DescribeCustomerGatewaysRequest describeCustomerGatewaysRequest )
	{
		try
		{
			blockLog();
			return super.describeCustomerGateways( describeCustomerGatewaysRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same bracket; the request reaches super exactly as given.
	 */
	@Override
	public CancelExportTaskResult cancelExportTask( CancelExportTaskRequest cancelExportTaskRequest )
	{
		try
		{
			blockLog();
			return super.cancelExportTask( cancelExportTaskRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; a route rejected by the service surfaces as an exception after finally.
	 */
	@Override
	public CreateRouteResult createRoute( CreateRouteRequest createRouteRequest )
	{
		try
		{
			blockLog();
			return super.createRoute( createRouteRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same pattern; the result is passed back without changes.
	 */
	@Override
	public CreateVpcEndpointResult createVpcEndpoint( CreateVpcEndpointRequest createVpcEndpointRequest )
	{
		try
		{
			blockLog();
			return super.createVpcEndpoint( createVpcEndpointRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; the bracket covers only the time of the inherited call.
	 */
	@Override
	public CopyImageResult copyImage( CopyImageRequest copyImageRequest )
	{
		try
		{
			blockLog();
			return super.copyImage( copyImageRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Query forwarded unchanged; the response is not written to the wire category while it is
	 * fetched.
	 */
	@Override
	public DescribeVpcClassicLinkResult describeVpcClassicLink( DescribeVpcClassicLinkRequest describeVpcClassicLinkRequest )
	{
		try
		{
			blockLog();
			return super.describeVpcClassicLink( describeVpcClassicLinkRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same bracket; attribute values in the request stay out of the wire category while it is
	 * sent.
	 */
	@Override
	public ModifyNetworkInterfaceAttributeResult modifyNetworkInterfaceAttribute( ModifyNetworkInterfaceAttributeRequest modifyNetworkInterfaceAttributeRequest )
	{
		try
		{
			blockLog();
			return super.modifyNetworkInterfaceAttribute( modifyNetworkInterfaceAttributeRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; the count stays balanced even when the deletion fails.
	 */
	@Override
	public DeleteRouteTableResult deleteRouteTable( DeleteRouteTableRequest deleteRouteTableRequest )
	{
		try
		{
			blockLog();
			return super.deleteRouteTable( deleteRouteTableRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Query forwarded unchanged; the returned result is the superclass's object.
	 */
	@Override
	public DescribeNetworkInterfaceAttributeResult describeNetworkInterfaceAttribute( DescribeNetworkInterfaceAttributeRequest describeNetworkInterfaceAttributeRequest )
	{
		try
		{
			blockLog();
			return super.describeNetworkInterfaceAttribute( describeNetworkInterfaceAttributeRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same pattern; overlapping calls on other threads share the static count.
	 */
	@Override
	public DescribeClassicLinkInstancesResult describeClassicLinkInstances( DescribeClassicLinkInstancesRequest describeClassicLinkInstancesRequest )
	{
		try
		{
			blockLog();
			return super.describeClassicLinkInstances( describeClassicLinkInstancesRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; the request's launch details are sent with the wire logger OFF.
	 */
	@Override
	public RequestSpotInstancesResult requestSpotInstances( RequestSpotInstancesRequest requestSpotInstancesRequest )
	{
		try
		{
			blockLog();
			return super.requestSpotInstances( requestSpotInstancesRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same bracket; the tags are sent in one silenced call.
	 */
	@Override
	public CreateTagsResult createTags( CreateTagsRequest createTagsRequest )
	{
		try
		{
			blockLog();
			return super.createTags( createTagsRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Query forwarded unchanged; exceptions reach the caller after unBlockLog has run.
	 */
	@Override
	public DescribeVolumeAttributeResult describeVolumeAttribute( DescribeVolumeAttributeRequest describeVolumeAttributeRequest )
	{
		try
		{
			blockLog();
			return super.describeVolumeAttribute( describeVolumeAttributeRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; the wrapper neither reads nor alters the request.
	 */
	@Override
	public AttachNetworkInterfaceResult attachNetworkInterface( AttachNetworkInterfaceRequest attachNetworkInterfaceRequest )
	{
		try
		{
			blockLog();
			return super.attachNetworkInterface( attachNetworkInterfaceRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same pattern; the level is restored once no wrapped call is still running.
	 */
	@Override
	public ReplaceRouteResult replaceRoute( ReplaceRouteRequest replaceRouteRequest )
	{
		try
		{
			blockLog();
			return super.replaceRoute( replaceRouteRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Query forwarded unchanged; the tag listing in the response is not written to the wire
	 * category.
	 */
	@Override
	public DescribeTagsResult describeTags( DescribeTagsRequest describeTagsRequest )
	{
		try
		{
			blockLog();
			return super.describeTags( describeTagsRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same bracket; the finally block runs whether or not the cancel succeeds.
	 */
	@Override
	public CancelBundleTaskResult cancelBundleTask( CancelBundleTaskRequest cancelBundleTaskRequest )
	{
		try
		{
			blockLog();
			return super.cancelBundleTask( cancelBundleTaskRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; the count returns to its earlier value on exit.
	 */
	@Override
	public DisableVgwRoutePropagationResult disableVgwRoutePropagation( DisableVgwRoutePropagationRequest disableVgwRoutePropagationRequest )
	{
		try
		{
			blockLog();
			return super.disableVgwRoutePropagation( disableVgwRoutePropagationRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same pattern; the import request body is sent while the wire logger is OFF.
	 */
	@Override
	public ImportSnapshotResult importSnapshot( ImportSnapshotRequest importSnapshotRequest )
	{
		try
		{
			blockLog();
			return super.importSnapshot( importSnapshotRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; the result is returned as super produced it.
	 */
	@Override
	public CancelSpotInstanceRequestsResult cancelSpotInstanceRequests( CancelSpotInstanceRequestsRequest cancelSpotInstanceRequestsRequest )
	{
		try
		{
			blockLog();
			return super.cancelSpotInstanceRequests( cancelSpotInstanceRequestsRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Query forwarded unchanged; the bracket adds nothing beyond the counter steps.
	 */
	@Override
	public DescribeSpotFleetRequestsResult describeSpotFleetRequests( DescribeSpotFleetRequestsRequest describeSpotFleetRequestsRequest )
	{
		try
		{
			blockLog();
			return super.describeSpotFleetRequests( describeSpotFleetRequestsRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same bracket; a purchase request is sent with the wire logger OFF for its whole round trip.
	 */
	@Override
	public PurchaseReservedInstancesOfferingResult purchaseReservedInstancesOffering( PurchaseReservedInstancesOfferingRequest purchaseReservedInstancesOfferingRequest )
	{
		try
		{
			blockLog();
			return super.purchaseReservedInstancesOffering( purchaseReservedInstancesOfferingRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; attribute changes in the request stay out of the wire category while
	 * they are sent.
	 */
	@Override
	public ModifySnapshotAttributeResult modifySnapshotAttribute( ModifySnapshotAttributeRequest modifySnapshotAttributeRequest )
	{
		try
		{
			blockLog();
			return super.modifySnapshotAttribute( modifySnapshotAttributeRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Query forwarded unchanged; exceptions pass through after finally.
	 */
	@Override
	public DescribeReservedInstancesModificationsResult describeReservedInstancesModifications( DescribeReservedInstancesModificationsRequest describeReservedInstancesModificationsRequest )
	{
		try
		{
			blockLog();
			return super.describeReservedInstancesModifications( describeReservedInstancesModificationsRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same pattern; the terminate request is sent with the wire logger OFF, and the count is
	 * lowered even if it fails.
	 */
	@Override
	public TerminateInstancesResult terminateInstances( TerminateInstancesRequest terminateInstancesRequest )
	{
		try
		{
			blockLog();
			return super.terminateInstances( terminateInstancesRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; the result object is handed back untouched.
	 */
	@Override
	public ModifyVpcEndpointResult modifyVpcEndpoint( ModifyVpcEndpointRequest modifyVpcEndpointRequest )
	{
		try
		{
			blockLog();
			return super.modifyVpcEndpoint( modifyVpcEndpointRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same bracket; the request goes to super exactly as passed.
	 */
	@Override
	public DeleteSpotDatafeedSubscriptionResult deleteSpotDatafeedSubscription( DeleteSpotDatafeedSubscriptionRequest deleteSpotDatafeedSubscriptionRequest )
	{
		try
		{
			blockLog();
			return super.deleteSpotDatafeedSubscription( deleteSpotDatafeedSubscriptionRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; overlapping calls keep the level OFF until the outermost exits.
	 */
	@Override
	public DeleteInternetGatewayResult deleteInternetGateway( DeleteInternetGatewayRequest deleteInternetGatewayRequest )
	{
		try
		{
			blockLog();
			return super.deleteInternetGateway( deleteInternetGatewayRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Query forwarded unchanged; the returned attribute data is not inspected.
	 */
	@Override
	public DescribeSnapshotAttributeResult describeSnapshotAttribute( DescribeSnapshotAttributeRequest describeSnapshotAttributeRequest )
	{
		try
		{
			blockLog();
			return super.describeSnapshotAttribute( describeSnapshotAttributeRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same pattern; the finally block balances the count on every exit.
	 */
	@Override
	public ReplaceRouteTableAssociationResult replaceRouteTableAssociation( ReplaceRouteTableAssociationRequest replaceRouteTableAssociationRequest )
	{
		try
		{
			blockLog();
			return super.replaceRouteTableAssociation( replaceRouteTableAssociationRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Query forwarded unchanged; the address listing in the response is not written to the wire
	 * category.
	 */
	@Override
	public DescribeAddressesResult describeAddresses( DescribeAddressesRequest describeAddressesRequest )
	{
		try
		{
			blockLog();
			return super.describeAddresses( describeAddressesRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same bracket; the result is returned after unBlockLog has run.
	 */
	@Override
	public DescribeImageAttributeResult describeImageAttribute( DescribeImageAttributeRequest describeImageAttributeRequest )
	{
		try
		{
			blockLog();
			return super.describeImageAttribute( describeImageAttributeRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Query forwarded unchanged; the key pair listing in the response is not written to the wire
	 * category.
	 */
	@Override
	public DescribeKeyPairsResult describeKeyPairs( DescribeKeyPairsRequest describeKeyPairsRequest )
	{
		try
		{
			blockLog();
			return super.describeKeyPairs( describeKeyPairsRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; the wrapper adds no checks before calling super.
	 */
	@Override
	public ConfirmProductInstanceResult confirmProductInstance( ConfirmProductInstanceRequest confirmProductInstanceRequest )
	{
		try
		{
			blockLog();
			return super.confirmProductInstance( confirmProductInstanceRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same pattern; a failure still lowers the count through finally.
	 */
	@Override
	public DisassociateRouteTableResult disassociateRouteTable( DisassociateRouteTableRequest disassociateRouteTableRequest )
	{
		try
		{
			blockLog();
			return super.disassociateRouteTable( disassociateRouteTableRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Query forwarded unchanged; the bracket spans only this one super call.
	 */
	@Override
	public DescribeVpcAttributeResult describeVpcAttribute( DescribeVpcAttributeRequest describeVpcAttributeRequest )
	{
		try
		{
			blockLog();
			return super.describeVpcAttribute( describeVpcAttributeRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; the rules to revoke are sent with the wire logger OFF.
	 */
	@Override
	public RevokeSecurityGroupEgressResult revokeSecurityGroupEgress( RevokeSecurityGroupEgressRequest revokeSecurityGroupEgressRequest )
	{
		try
		{
			blockLog();
			return super.revokeSecurityGroupEgress( revokeSecurityGroupEgressRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same bracket; exceptions are not caught or translated.
	 */
	@Override
	public DeleteNetworkAclEntryResult deleteNetworkAclEntry( DeleteNetworkAclEntryRequest deleteNetworkAclEntryRequest )
	{
		try
		{
			blockLog();
			return super.deleteNetworkAclEntry( deleteNetworkAclEntryRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; the created volume's details come back in the superclass's result.
	 */
	@Override
	public CreateVolumeResult createVolume( CreateVolumeRequest createVolumeRequest )
	{
		try
		{
			blockLog();
			return super.createVolume( createVolumeRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Query forwarded unchanged; status data in the response is not written to the wire category.
	 */
	@Override
	public DescribeInstanceStatusResult describeInstanceStatus( DescribeInstanceStatusRequest describeInstanceStatusRequest )
	{
		try
		{
			blockLog();
			return super.describeInstanceStatus( describeInstanceStatusRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same pattern; overlapping callers share one OFF window.
	 */
	@Override
	public DescribeVpnGatewaysResult describeVpnGateways( DescribeVpnGatewaysRequest describeVpnGatewaysRequest )
	{
		try
		{
			blockLog();
			return super.describeVpnGateways( describeVpnGatewaysRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; the count returns to its prior value on exit.
	 */
	@Override
	public CreateSubnetResult createSubnet( CreateSubnetRequest createSubnetRequest )
	{
		try
		{
			blockLog();
			return super.createSubnet( createSubnetRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Query forwarded unchanged; the offering listing in the response is not written to the wire
	 * category.
	 */
	@Override
	public DescribeReservedInstancesOfferingsResult describeReservedInstancesOfferings( DescribeReservedInstancesOfferingsRequest describeReservedInstancesOfferingsRequest )
	{
		try
		{
			blockLog();
			return super.describeReservedInstancesOfferings( describeReservedInstancesOfferingsRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same bracket; the request reaches super as given.
	 */
	@Override
	public AssignPrivateIpAddressesResult assignPrivateIpAddresses( AssignPrivateIpAddressesRequest assignPrivateIpAddressesRequest )
	{
		try
		{
			blockLog();
			return super.assignPrivateIpAddresses( assignPrivateIpAddressesRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Query forwarded unchanged; the history data in the response is not written to the wire
	 * category.
	 */
	@Override
	public DescribeSpotFleetRequestHistoryResult describeSpotFleetRequestHistory( DescribeSpotFleetRequestHistoryRequest describeSpotFleetRequestHistoryRequest )
	{
		try
		{
			blockLog();
			return super.describeSpotFleetRequestHistory( describeSpotFleetRequestHistoryRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; a failed deletion still passes through finally.
	 */
	@Override
	public DeleteSnapshotResult deleteSnapshot( DeleteSnapshotRequest deleteSnapshotRequest )
	{
		try
		{
			blockLog();
			return super.deleteSnapshot( deleteSnapshotRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same pattern; the result object comes back untouched.
	 */
	@Override
	public ReplaceNetworkAclAssociationResult replaceNetworkAclAssociation( ReplaceNetworkAclAssociationRequest replaceNetworkAclAssociationRequest )
	{
		try
		{
			blockLog();
			return super.replaceNetworkAclAssociation( replaceNetworkAclAssociationRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; the level is restored once the last overlapping call exits.
	 */
	@Override
	public DisassociateAddressResult disassociateAddress( DisassociateAddressRequest disassociateAddressRequest )
	{
		try
		{
			blockLog();
			return super.disassociateAddress( disassociateAddressRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same bracket; the wrapper neither reads nor changes the request.
	 */
	@Override
	public CreatePlacementGroupResult createPlacementGroup( CreatePlacementGroupRequest createPlacementGroupRequest )
	{
		try
		{
			blockLog();
			return super.createPlacementGroup( createPlacementGroupRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; the bundle request is sent with the wire logger OFF.
	 */
	@Override
	public BundleInstanceResult bundleInstance( BundleInstanceRequest bundleInstanceRequest )
	{
		try
		{
			blockLog();
			return super.bundleInstance( bundleInstanceRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same pattern; exceptions reach the caller after the count is lowered.
	 */
	@Override
	public DeletePlacementGroupResult deletePlacementGroup( DeletePlacementGroupRequest deletePlacementGroupRequest )
	{
		try
		{
			blockLog();
			return super.deletePlacementGroup( deletePlacementGroupRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; attribute values in the request stay out of the wire category while
	 * they are sent.
	 */
	@Override
	public ModifySubnetAttributeResult modifySubnetAttribute( ModifySubnetAttributeRequest modifySubnetAttributeRequest )
	{
		try
		{
			blockLog();
			return super.modifySubnetAttribute( modifySubnetAttributeRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same bracket; the count is balanced on success and on failure.
	 */
	@Override
	public DeleteVpcResult deleteVpc( DeleteVpcRequest deleteVpcRequest )
	{
		try
		{
			blockLog();
			return super.deleteVpc( deleteVpcRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; the copy request is sent with the wire logger OFF.
	 */
	@Override
	public CopySnapshotResult copySnapshot( CopySnapshotRequest copySnapshotRequest )
	{
		try
		{
			blockLog();
			return super.copySnapshot( copySnapshotRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Query forwarded unchanged; the result is returned as built.
	 */
	@Override
	public DescribeVpcEndpointServicesResult describeVpcEndpointServices( DescribeVpcEndpointServicesRequest describeVpcEndpointServicesRequest )
	{
		try
		{
			blockLog();
			return super.describeVpcEndpointServices( describeVpcEndpointServicesRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same pattern; the allocated address comes back in the unmodified result.
	 */
	@Override
	public AllocateAddressResult allocateAddress( AllocateAddressRequest allocateAddressRequest )
	{
		try
		{
			blockLog();
			return super.allocateAddress( allocateAddressRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; the finally block runs whether or not the release succeeds.
	 */
	@Override
	public ReleaseAddressResult releaseAddress( ReleaseAddressRequest releaseAddressRequest )
	{
		try
		{
			blockLog();
			return super.releaseAddress( releaseAddressRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same bracket; the request goes to super without inspection.
	 */
	@Override
	public ResetInstanceAttributeResult resetInstanceAttribute( ResetInstanceAttributeRequest resetInstanceAttributeRequest )
	{
		try
		{
			blockLog();
			return super.resetInstanceAttribute( resetInstanceAttributeRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * The response carries private key material, so with the logger OFF that body is kept out of
	 * the wire category for this call.
	 */
	@Override
	public CreateKeyPairResult createKeyPair( CreateKeyPairRequest createKeyPairRequest )
	{
		try
		{
			blockLog();
			return super.createKeyPair( createKeyPairRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; the replacement entry is sent while the wire logger is OFF.
	 */
	@Override
	public ReplaceNetworkAclEntryResult replaceNetworkAclEntry( ReplaceNetworkAclEntryRequest replaceNetworkAclEntryRequest )
	{
		try
		{
			blockLog();
			return super.replaceNetworkAclEntry( replaceNetworkAclEntryRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Query forwarded unchanged; the snapshot listing in the response is not written to the wire
	 * category.
	 */
	@Override
	public DescribeSnapshotsResult describeSnapshots( DescribeSnapshotsRequest describeSnapshotsRequest )
	{
		try
		{
			blockLog();
			return super.describeSnapshots( describeSnapshotsRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same pattern; the created ACL's details come back in the superclass's result.
	 */
	@Override
	public CreateNetworkAclResult createNetworkAcl( CreateNetworkAclRequest createNetworkAclRequest )
	{
		try
		{
			blockLog();
			return super.createNetworkAcl( createNetworkAclRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; exceptions pass through after unBlockLog has run.
	 */
	@Override
	public RegisterImageResult registerImage( RegisterImageRequest registerImageRequest )
	{
		try
		{
			blockLog();
			return super.registerImage( registerImageRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same bracket; the count returns to where it started on exit.
	 */
	@Override
	public ResetNetworkInterfaceAttributeResult resetNetworkInterfaceAttribute( ResetNetworkInterfaceAttributeRequest resetNetworkInterfaceAttributeRequest )
	{
		try
		{
			blockLog();
			return super.resetNetworkInterfaceAttribute( resetNetworkInterfaceAttributeRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Forwarded unchanged; overlapping calls keep the level OFF until all have finished.
	 */
	@Override
	public EnableVpcClassicLinkResult enableVpcClassicLink( EnableVpcClassicLinkRequest enableVpcClassicLinkRequest )
	{
		try
		{
			blockLog();
			return super.enableVpcClassicLink( enableVpcClassicLinkRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same pattern; the route request is sent with the wire logger OFF.
	 */
	@Override
	public CreateVpnConnectionRouteResult createVpnConnectionRoute( CreateVpnConnectionRouteRequest createVpnConnectionRouteRequest )
	{
		try
		{
			blockLog();
			return super.createVpnConnectionRoute( createVpnConnectionRouteRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Query forwarded unchanged; the endpoint listing in the response is not written to the wire
	 * category.
	 */
	@Override
	public DescribeVpcEndpointsResult describeVpcEndpoints( DescribeVpcEndpointsRequest describeVpcEndpointsRequest )
	{
		try
		{
			blockLog();
			return super.describeVpcEndpoints( describeVpcEndpointsRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Last single-argument override; the methods from here on take no request and call the
	 * matching no-argument super method inside the same bracket.
	 */
	@Override
	public DetachClassicLinkVpcResult detachClassicLinkVpc( DetachClassicLinkVpcRequest detachClassicLinkVpcRequest )
	{
		try
		{
			blockLog();
			return super.detachClassicLinkVpc( detachClassicLinkVpcRequest );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * The throws clause is documentation only: AmazonServiceException and AmazonClientException
	 * are unchecked SDK exceptions, so callers need not catch them.
	 */
	@Override
	public DescribeReservedInstancesResult describeReservedInstances() throws AmazonServiceException,
			AmazonClientException
	{
		try
		{
			blockLog();
			return super.describeReservedInstances();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * If the inherited no-argument method delegates to the overload taking a request, virtual
	 * dispatch reaches the override above, and the count nests one level deeper before falling
	 * back.
	 */
	@Override
	public DescribeAvailabilityZonesResult describeAvailabilityZones() throws AmazonServiceException,
			AmazonClientException
	{
		try
		{
			blockLog();
			return super.describeAvailabilityZones();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * No-argument form inside the same bracket; the default query's response is not written to the
	 * wire category.
	 */
	@Override
	public DescribeSpotPriceHistoryResult describeSpotPriceHistory() throws AmazonServiceException, AmazonClientException
	{
		try
		{
			blockLog();
			return super.describeSpotPriceHistory();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same bracket; any nesting through the request-taking override only raises the count further,
	 * leaving the level OFF.
	 */
	@Override
	public DescribeNetworkInterfacesResult describeNetworkInterfaces() throws AmazonServiceException,
			AmazonClientException
	{
		try
		{
			blockLog();
			return super.describeNetworkInterfaces();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * No-argument form; the region listing in the response is not written to the wire category.
	 */
	@Override
	public DescribeRegionsResult describeRegions() throws AmazonServiceException, AmazonClientException
	{
		try
		{
			blockLog();
			return super.describeRegions();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same pattern; the count is lowered through finally even if the default query fails.
	 */
	@Override
	public DescribeInternetGatewaysResult describeInternetGateways() throws AmazonServiceException, AmazonClientException
	{
		try
		{
			blockLog();
			return super.describeInternetGateways();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * No-argument form; the result is returned exactly as super built it.
	 */
	@Override
	public DescribeSecurityGroupsResult describeSecurityGroups() throws AmazonServiceException, AmazonClientException
	{
		try
		{
			blockLog();
			return super.describeSecurityGroups();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same bracket; the declared exceptions are unchecked, so the throws clause changes nothing
	 * for callers.
	 */
	@Override
	public DescribeSpotDatafeedSubscriptionResult describeSpotDatafeedSubscription() throws AmazonServiceException,
			AmazonClientException
	{
		try
		{
			blockLog();
			return super.describeSpotDatafeedSubscription();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * No-argument form; account attributes in the response are not written to the wire category
	 * while it runs.
	 */
	@Override
	public DescribeAccountAttributesResult describeAccountAttributes() throws AmazonServiceException,
			AmazonClientException
	{
		try
		{
			blockLog();
			return super.describeAccountAttributes();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same pattern; overlapping calls share the static count with the request-taking overrides.
	 */
	@Override
	public DescribeVolumeStatusResult describeVolumeStatus() throws AmazonServiceException, AmazonClientException
	{
		try
		{
			blockLog();
			return super.describeVolumeStatus();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * No-argument form inside the bracket; exceptions pass through unchanged.
	 */
	@Override
	public DescribeImportSnapshotTasksResult describeImportSnapshotTasks() throws AmazonServiceException,
			AmazonClientException
	{
		try
		{
			blockLog();
			return super.describeImportSnapshotTasks();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same bracket; the default listing's response is not written to the wire category.
	 */
	@Override
	public DescribeVpnConnectionsResult describeVpnConnections() throws AmazonServiceException, AmazonClientException
	{
		try
		{
			blockLog();
			return super.describeVpnConnections();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * No-argument form; the level is restored only when every overlapping call has exited.
	 */
	@Override
	public DescribeVpcsResult describeVpcs() throws AmazonServiceException, AmazonClientException
	{
		try
		{
			blockLog();
			return super.describeVpcs();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same pattern; with no request given, whatever defaults super applies go out while the wire
	 * logger is OFF.
	 */
	@Override
	public AcceptVpcPeeringConnectionResult acceptVpcPeeringConnection() throws AmazonServiceException,
			AmazonClientException
	{
		try
		{
			blockLog();
			return super.acceptVpcPeeringConnection();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * No-argument form; the count balances on every exit path.
	 */
	@Override
	public DescribeExportTasksResult describeExportTasks() throws AmazonServiceException, AmazonClientException
	{
		try
		{
			blockLog();
			return super.describeExportTasks();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same bracket; with no request given, the superclass supplies whatever it sends.
	 */
	@Override
	public CreateVpcPeeringConnectionResult createVpcPeeringConnection() throws AmazonServiceException,
			AmazonClientException
	{
		try
		{
			blockLog();
			return super.createVpcPeeringConnection();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * No-argument form; a failure surfaces after unBlockLog has run.
	 */
	@Override
	public CancelImportTaskResult cancelImportTask() throws AmazonServiceException, AmazonClientException
	{
		try
		{
			blockLog();
			return super.cancelImportTask();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same pattern; the volume listing in the response is not written to the wire category.
	 */
	@Override
	public DescribeVolumesResult describeVolumes() throws AmazonServiceException, AmazonClientException
	{
		try
		{
			blockLog();
			return super.describeVolumes();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * No-argument form; the result object comes back untouched.
	 */
	@Override
	public DescribeReservedInstancesListingsResult describeReservedInstancesListings() throws AmazonServiceException,
			AmazonClientException
	{
		try
		{
			blockLog();
			return super.describeReservedInstancesListings();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same bracket; overlapping calls from other threads keep the level OFF.
	 */
	@Override
	public DescribeRouteTablesResult describeRouteTables() throws AmazonServiceException, AmazonClientException
	{
		try
		{
			blockLog();
			return super.describeRouteTables();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * No-argument form; the count returns to where it started on exit.
	 */
	@Override
	public DescribeDhcpOptionsResult describeDhcpOptions() throws AmazonServiceException, AmazonClientException
	{
		try
		{
			blockLog();
			return super.describeDhcpOptions();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same pattern; the default query runs entirely inside one bracket.
	 */
	@Override
	public DescribePrefixListsResult describePrefixLists() throws AmazonServiceException, AmazonClientException
	{
		try
		{
			blockLog();
			return super.describePrefixLists();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * No-argument form; exceptions reach the caller after the count is lowered.
	 */
	@Override
	public DescribeImportImageTasksResult describeImportImageTasks() throws AmazonServiceException,
			AmazonClientException
	{
		try
		{
			blockLog();
			return super.describeImportImageTasks();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same bracket; the ACL listing in the response is not written to the wire category.
	 */
	@Override
	public DescribeNetworkAclsResult describeNetworkAcls() throws AmazonServiceException, AmazonClientException
	{
		try
		{
			blockLog();
			return super.describeNetworkAcls();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * No-argument form; the result is returned as super produced it.
	 */
	@Override
	public DescribeBundleTasksResult describeBundleTasks() throws AmazonServiceException, AmazonClientException
	{
		try
		{
			blockLog();
			return super.describeBundleTasks();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Declares only AmazonClientException, which still covers AmazonServiceException, since that
	 * type extends it.
	 */
	@Override
	public RevokeSecurityGroupIngressResult revokeSecurityGroupIngress() throws AmazonClientException
	{
		try
		{
			blockLog();
			return super.revokeSecurityGroupIngress();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * No-argument form; the created gateway's details come back in the unmodified result.
	 */
	@Override
	public CreateInternetGatewayResult createInternetGateway() throws AmazonServiceException, AmazonClientException
	{
		try
		{
			blockLog();
			return super.createInternetGateway();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same bracket; the default query's response is not written to the wire category.
	 */
	@Override
	public DescribeMovingAddressesResult describeMovingAddresses() throws AmazonServiceException, AmazonClientException
	{
		try
		{
			blockLog();
			return super.describeMovingAddresses();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * No-argument form; the count is lowered even when super throws.
	 */
	@Override
	public DescribeConversionTasksResult describeConversionTasks() throws AmazonServiceException, AmazonClientException
	{
		try
		{
			blockLog();
			return super.describeConversionTasks();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same pattern; with no request given, the superclass decides what is sent, while the wire
	 * logger is OFF.
	 */
	@Override
	public ImportImageResult importImage() throws AmazonServiceException, AmazonClientException
	{
		try
		{
			blockLog();
			return super.importImage();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * No-argument form; the result is passed back untouched.
	 */
	@Override
	public DescribeFlowLogsResult describeFlowLogs() throws AmazonServiceException, AmazonClientException
	{
		try
		{
			blockLog();
			return super.describeFlowLogs();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same bracket; overlapping calls keep the level OFF until the outermost exits.
	 */
	@Override
	public DescribeVpcPeeringConnectionsResult describeVpcPeeringConnections() throws AmazonServiceException,
			AmazonClientException
	{
		try
		{
			blockLog();
			return super.describeVpcPeeringConnections();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * No-argument form; the subnet listing in the response is not written to the wire category.
	 */
	@Override
	public DescribeSubnetsResult describeSubnets() throws AmazonServiceException, AmazonClientException
	{
		try
		{
			blockLog();
			return super.describeSubnets();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same pattern; the finally block balances the count on every exit.
	 */
	@Override
	public DescribePlacementGroupsResult describePlacementGroups() throws AmazonServiceException, AmazonClientException
	{
		try
		{
			blockLog();
			return super.describePlacementGroups();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * No-argument form; the full instance listing comes back while the wire logger is OFF.
	 */
	@Override
	public DescribeInstancesResult describeInstances() throws AmazonServiceException, AmazonClientException
	{
		try
		{
			blockLog();
			return super.describeInstances();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same bracket; a default image query can return a large body, all of it kept out of the wire
	 * category while it is fetched.
	 */
	@Override
	public DescribeImagesResult describeImages() throws AmazonServiceException, AmazonClientException
	{
		try
		{
			blockLog();
			return super.describeImages();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * No-argument form; exceptions pass through after unBlockLog has run.
	 */
	@Override
	public DescribeSpotInstanceRequestsResult describeSpotInstanceRequests() throws AmazonServiceException,
			AmazonClientException
	{
		try
		{
			blockLog();
			return super.describeSpotInstanceRequests();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same pattern; the count returns to its earlier value on exit.
	 */
	@Override
	public DescribeCustomerGatewaysResult describeCustomerGateways() throws AmazonServiceException, AmazonClientException
	{
		try
		{
			blockLog();
			return super.describeCustomerGateways();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * No-argument form; the result is returned exactly as built.
	 */
	@Override
	public DescribeVpcClassicLinkResult describeVpcClassicLink() throws AmazonServiceException, AmazonClientException
	{
		try
		{
			blockLog();
			return super.describeVpcClassicLink();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same bracket; overlapping callers share one OFF window.
	 */
	@Override
	public DescribeClassicLinkInstancesResult describeClassicLinkInstances() throws AmazonServiceException,
			AmazonClientException
	{
		try
		{
			blockLog();
			return super.describeClassicLinkInstances();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * No-argument form; the tag listing in the response is not written to the wire category.
	 */
	@Override
	public DescribeTagsResult describeTags() throws AmazonServiceException, AmazonClientException
	{
		try
		{
			blockLog();
			return super.describeTags();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same pattern; the superclass supplies the request contents, which are sent while the wire
	 * logger is OFF.
	 */
	@Override
	public ImportSnapshotResult importSnapshot() throws AmazonServiceException, AmazonClientException
	{
		try
		{
			blockLog();
			return super.importSnapshot();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Only AmazonClientException is declared; AmazonServiceException is its subclass, so nothing
	 * is lost from the signature.
	 */
	@Override
	public DescribeSpotFleetRequestsResult describeSpotFleetRequests() throws AmazonClientException
	{
		try
		{
			blockLog();
			return super.describeSpotFleetRequests();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * No-argument form inside the bracket; the result comes back unmodified.
	 */
	@Override
	public DescribeReservedInstancesModificationsResult describeReservedInstancesModifications()
			throws AmazonClientException
	{
		try
		{
			blockLog();
			return super.describeReservedInstancesModifications();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same pattern; the count is balanced whether or not the deletion succeeds.
	 */
	@Override
	public DeleteSpotDatafeedSubscriptionResult deleteSpotDatafeedSubscription() throws AmazonClientException
	{
		try
		{
			blockLog();
			return super.deleteSpotDatafeedSubscription();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * No-argument form; the address listing in the response is not written to the wire category.
	 */
	@Override
	public DescribeAddressesResult describeAddresses() throws AmazonClientException
	{
		try
		{
			blockLog();
			return super.describeAddresses();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same bracket; the key pair listing in the response is not written to the wire category.
	 */
	@Override
	public DescribeKeyPairsResult describeKeyPairs() throws AmazonClientException
	{
		try
		{
			blockLog();
			return super.describeKeyPairs();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * No-argument form; status data is fetched while the wire logger is OFF.
	 */
	@Override
	public DescribeInstanceStatusResult describeInstanceStatus() throws AmazonClientException
	{
		try
		{
			blockLog();
			return super.describeInstanceStatus();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same pattern; exceptions pass through after the count is lowered.
	 */
	@Override
	public DescribeVpnGatewaysResult describeVpnGateways() throws AmazonClientException
	{
		try
		{
			blockLog();
			return super.describeVpnGateways();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * No-argument form; the offering listing comes back in the unmodified result.
	 */
	@Override
	public DescribeReservedInstancesOfferingsResult describeReservedInstancesOfferings() throws AmazonClientException
	{
		try
		{
			blockLog();
			return super.describeReservedInstancesOfferings();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same bracket; the level is restored once no wrapped call remains.
	 */
	@Override
	public DescribeVpcEndpointServicesResult describeVpcEndpointServices() throws AmazonClientException
	{
		try
		{
			blockLog();
			return super.describeVpcEndpointServices();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * No-argument form; the allocated address comes back in the superclass's result.
	 */
	@Override
	public AllocateAddressResult allocateAddress() throws AmazonClientException
	{
		try
		{
			blockLog();
			return super.allocateAddress();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Same pattern; the default snapshot query's response is not written to the wire category.
	 */
	@Override
	public DescribeSnapshotsResult describeSnapshots() throws AmazonClientException
	{
		try
		{
			blockLog();
			return super.describeSnapshots();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * No-argument form; the count returns to where it started on exit.
	 */
	@Override
	public DescribeVpcEndpointsResult describeVpcEndpoints() throws AmazonClientException
	{
		try
		{
			blockLog();
			return super.describeVpcEndpoints();
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Generic dry-run entry point wrapped in the same bracket; the type parameter X passes
	 * straight through to super, and the DryRunResult comes back unchanged.
	 */
	@Override
	public <X extends AmazonWebServiceRequest> DryRunResult<X> dryRun( DryRunSupportedRequest<X> request )
			throws AmazonClientException
	{
		try
		{
			blockLog();
			return super.dryRun( request );
		}
		finally
		{
			unBlockLog();
		}
	}

	/**
	 * Wrapped like the request methods, so the shared count also rises and falls around this
	 * metadata lookup, and the wire level stays OFF until any overlapping calls have finished.
	 */
	@Override
	public ResponseMetadata getCachedResponseMetadata( AmazonWebServiceRequest request )
	{
		try
		{
			blockLog();
			return super.getCachedResponseMetadata( request );
		}
		finally
		{
			unBlockLog();
		}
	}
}
