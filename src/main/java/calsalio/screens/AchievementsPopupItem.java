package calsalio.screens;

// Достижение, ожидающее показа во всплывающем окне
public final class AchievementsPopupItem
{
	public int achievementId;
}
